/*
 * Exercises the timeline post screen and the timeline rows on the main screen, against the test
 * server. Detail tests open ActivityTimelineDetail with a postId extra and wait for text showing
 * likes, comments and relative times. Server rows are read or edited directly to set up cases and
 * to check effects. The last test binds one row holder to different posts in turn through rebind,
 * to check that each bind replaces what the earlier post set.
 */
package com.cytavio.event.metlifetour;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.ActivityLikeUserList;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityTimelineDetail;
import com.cytavio.event.metlifetour.Main.Adapter.TimelineCommentAdapter;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimelineDetailTest extends AppTestSupport {

    @Test
    public void likeCommentDeleteAndLikeUsers() throws Exception {
        enterEvent(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTimelineDetail.class).putExtra("postId", "tl-2");
        final Activity detail = Robolectric.buildActivity(ActivityTimelineDetail.class, intent).setup().get();
        // Post tl-2 starts with no likes, so one click on the heart must raise the count to one.
        waitText(detail, "Like 0");

        detail.findViewById(R.id.heartCheckBox).performClick();
        waitText(detail, "Like 1");

        // Sending with an empty field only shows the comment hint as a toast.
        detail.findViewById(R.id.commentSendTxtView).performClick();
        assertEquals(detail.getString(R.string.comments_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.inputCommentEditText)).setText("Great lineup");
        detail.findViewById(R.id.commentSendTxtView).performClick();
        waitText(detail, "Comment 1");
        assertTrue(screenText(detail).contains("Great lineup"));

        // The comment id is read from the server's row for tl-2. deleteComment is called through
        // the listener interface the activity implements.
        final JsonArray comments = server.find("timeline", "_id", "tl-2").getAsJsonArray("comments");
        ((TimelineCommentAdapter.CommentDeleteListener) detail).deleteComment(comments.get(0).getAsJsonObject().get("_id").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.twoBtnDialogConfirmBtn).performClick();
        // The wait re-reads the array taken above. It ends once the comment is gone from that
        // array and a dialog with a confirm button is showing.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments.size() == 0 && ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();
        waitText(detail, "Comment 0");
        assertTrue(!screenText(detail).contains("Great lineup"));

        // Clicking the like count opens the users who liked the post, which must include the user
        // who liked it above.
        detail.findViewById(R.id.likeCountTxtView).performClick();
        Activity likeUsers = next(detail);
        assertTrue(likeUsers instanceof ActivityLikeUserList);
        waitText(likeUsers, "Alice");

        // A comment made ten minutes ago says so, whatever the event's zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // createDt is written in UTC with a literal Z. 600000 ms is ten minutes, so the screen
        // must show 10 min ago in any device zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        server.find("timeline", "_id", "tl-1").getAsJsonArray("comments").get(0).getAsJsonObject()
                .addProperty("createDt", format.format(new Date(System.currentTimeMillis() - 600000)));
        // The same intent is reused with another postId to open a new screen.
        intent.putExtra("postId", "tl-1");
        waitText(Robolectric.buildActivity(ActivityTimelineDetail.class, intent).setup().get(), "10 min ago");
    }

    @Test
    public void moreBeforeTheLoadAndSavingWithNoBackgroundColour() throws Exception {
        enterEvent(true);
        // Both the background and the text colour are blanked before any screen opens.
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).setBgColor("");
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).setBgTextColor("");
        // A post that is gone never loads; its more button does nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTimelineDetail.class).putExtra("postId", "tl-gone");
        Activity gone = Robolectric.buildActivity(ActivityTimelineDetail.class, intent).setup().get();
        gone.findViewById(R.id.timelineMoreRelative).performClick();

        intent.putExtra("postId", "tl-1");
        Activity detail = Robolectric.buildActivity(ActivityTimelineDetail.class, intent).setup().get();
        waitText(detail, "Front row please");
        // Even with no colours stored, a long press on the post image must show a dialog offering
        // to download the photo.
        detail.findViewById(R.id.timelineMainImg).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(viewText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(detail.getString(R.string.download_photo)));
    }

    @Test
    public void timelineRowsReusedForOtherPostsShowThoseAndTheirMoreOpensTheText() throws Exception {
        // The plain post below is written by acc-nameless, whose account is added here; its nick
        // must come out empty.
        addNamelessAccount();
        // Posts 3 and 4 of the list: one by that account without date or likes, whose text shows
        // other than it is written (a run of spaces is shown as one); then a link banner.
        JsonObject plain = server.find("timeline", "_id", "tl-2").deepCopy();
        plain.addProperty("_id", "tl-plain");
        plain.addProperty("accountId", "acc-nameless");
        plain.remove("createDt");
        plain.addProperty("description", "Doors open at six.  Bring your ticket.");
        server.table("timeline").add(plain);
        JsonObject banner = plain.deepCopy();
        banner.addProperty("_id", "tl-banner");
        banner.addProperty("link", "http://127.0.0.1:18089/promo");
        server.table("timeline").add(banner);

        final Activity main = SideMenuTest.main(true);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.timelineRecycler);
        // Four rows are awaited. rebind positions 2 and 3 below are the plain post and the banner.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 4;
            }
        });
        // The row of Bob's liked post, reused for the plain post, drops his name and like list.
        RecyclerView.ViewHolder holder = list.getChildViewHolder(PointShopTest.row(list, 0));
        // The holder of row 0 is bound to position 2, the plain post. Clicking its like count must
        // start no activity.
        View row = rebind(list, holder, 2);
        assertEquals("", ((TextView) row.findViewById(R.id.uploadUserNick)).getText().toString());
        // Cleared first so an activity started earlier cannot pass for one from this click.
        shadowOf(main).clearNextStartedActivities();
        row.findViewById(R.id.likeCountTxtView).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Reused again for a dated post it shows the time, and for the banner it hides it.
        rebind(list, holder, 1);
        // Bound to position 1, a dated post, the upload time must be visible. Bound to the banner
        // at position 3, it must be gone.
        assertEquals(View.VISIBLE, row.findViewById(R.id.uploadTimeTxt).getVisibility());
        rebind(list, holder, 3);
        assertEquals(View.GONE, row.findViewById(R.id.uploadTimeTxt).getVisibility());

        // A new row for that post: its "more" opens the whole text.
        View fresh = rebind(list, list.getAdapter().createViewHolder(list, 0), 2);
        fresh.findViewById(R.id.timelineItemDescMoreTxtView).performClick();
        assertEquals(50, ((TextView) fresh.findViewById(R.id.timelineItemDescTxtView)).getMaxLines());
    }
}
