/*
 * Drives the business-meeting screens of the "bmm" sub menu as a guest. Each test opens the menu
 * through PointShopTest.openMenu, taps a view, and builds the screen that tap started with
 * next(menu, type), which also checks the started class. The tests follow the company list into a
 * company's detail and its meeting schedule, reach the company code dialog through the profile
 * screens, and check the filter tabs against the key colour that enterEvent stores.
 */
package com.cytavio.event.metlifetour;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytavio.event.metlifetour.Main.Activity.ActivitySubMenu;
import com.cytavio.event.metlifetour.Main.Activity.BMM.ActivityCompanyDetail;
import com.cytavio.event.metlifetour.Main.Activity.BMM.ActivityCompanyFilter;
import com.cytavio.event.metlifetour.Main.Activity.BMM.ActivityCompanySearch;
import com.cytavio.event.metlifetour.Main.Activity.BMM.ActivityMeetingSchedule;
import com.cytavio.event.metlifetour.Main.Activity.BMM.ActivityMyBMMProfile;
import com.cytavio.event.metlifetour.Main.Activity.BMM.ActivityMyCompanyProfile;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.cytavio.event.metlifetour.PointShopTest.openMenu;
import static com.cytavio.event.metlifetour.PointShopTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BmmTest extends AppTestSupport {

    @Test
    public void companyListDetailAndScheduleCentresATappedDate() throws Exception {
        // A guest session is enough for these screens; waitText then runs the main looper until
        // the server's first company row has been drawn.
        enterEvent(false);
        ActivitySubMenu menu = openMenu("bmm");
        waitText(menu, "Samplecorp 0");
        row((RecyclerView) menu.findViewById(R.id.bmmCompanyRecycler), 0).performClick();
        ActivityCompanyDetail detail = next(menu, ActivityCompanyDetail.class);
        assertTrue(screenText(detail).contains("https://www.example.com"));

        // The apply button on the detail starts the meeting schedule, built next from the detail's
        // own queued start.
        detail.findViewById(R.id.applyBtnTxtView).performClick();
        ActivityMeetingSchedule schedule = next(detail, ActivityMeetingSchedule.class);
        RecyclerView dates = (RecyclerView) schedule.findViewById(R.id.meetingApplyDateRecycler);
        // Tapping the fourth date scrolls it towards the middle of the list; idling the looper
        // clock for three seconds lets that scroll finish before the row's position is read.
        row(dates, 3).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        View date = dates.getLayoutManager().findViewByPosition(3);
        // The tapped date's centre must lie within two pixels of the list's centre, which absorbs
        // the integer halving on both sides: in a list 1080 wide the centre is 540, so a row from
        // 480 to 600 passes.
        assertEquals(dates.getWidth() / 2, (date.getLeft() + date.getRight()) / 2, 2);
    }

    @Test
    public void companySearchCodeDialogHandsItsCodeBack() throws Exception {
        enterEvent(false);
        ActivitySubMenu menu = openMenu("bmm");
        menu.findViewById(R.id.bmmMyProfileTxtView).performClick();
        ActivityMyBMMProfile profile = next(menu, ActivityMyBMMProfile.class);
        profile.findViewById(R.id.setProfileImg).performClick();
        ActivityMyCompanyProfile company = next(profile, ActivityMyCompanyProfile.class);
        company.findViewById(R.id.companyNameLinear).performClick();
        ActivityCompanySearch search = next(company, ActivityCompanySearch.class);
        // Tapping the second search result opens a dialog asking for the company code;
        // ShadowDialog.getLatestDialog reaches it.
        row((RecyclerView) search.findViewById(R.id.companySearchResultRecyclerView), 1).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.companyCodeEditText)).setText("ACME-7");
        ShadowDialog.getLatestDialog().findViewById(R.id.companyCodeConfirmBtn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The confirmed code is logged under the tag "companyCode" and ShadowLog records it, so
        // the first entry under that tag must be exactly the typed code.
        assertEquals("ACME-7", ShadowLog.getLogsForTag("companyCode").get(0).msg);
    }

    @Test
    public void filterTabsHighlightOnlyTheTappedTab() {
        enterEvent(false);
        ActivitySubMenu menu = openMenu("bmm");
        menu.findViewById(R.id.bmmFilterTxtView).performClick();
        ActivityCompanyFilter filter = next(menu, ActivityCompanyFilter.class);
        LinearLayout tabs = (LinearLayout) filter.findViewById(R.id.filterTabLinear);
        // Only the third tab is tapped; the loop then expects that tab in the key colour stored by
        // enterEvent and every other tab in white.
        tabs.getChildAt(2).performClick();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            int color = ((ColorDrawable) tabs.getChildAt(i).findViewById(R.id.bmmCompanyItemTab).getBackground()).getColor();
            assertEquals(i == 2 ? Color.parseColor("#E4002B") : Color.WHITE, color);
        }

        // With no key colours stored the screen still opens and a tapped tab stays white.
        new SharedPreferenceUtil(menu).setKeyColor("");
        new SharedPreferenceUtil(menu).setKeyTextColor("");
        menu.findViewById(R.id.bmmFilterTxtView).performClick();
        // next(menu, ...) takes the oldest start still queued, and the first filter start was
        // already taken, so this builds the second filter screen, which opens after the colours
        // were emptied.
        tabs = (LinearLayout) next(menu, ActivityCompanyFilter.class).findViewById(R.id.filterTabLinear);
        tabs.getChildAt(2).performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) tabs.getChildAt(2).findViewById(R.id.bmmCompanyItemTab).getBackground()).getColor());
    }
}
