/*
 * Drives the main screen's side drawer end to end under Robolectric, against the in-process test
 * server held in server. Most tests start through main(asUser), which can seed a session row and
 * store its token before joining the event from the list. They then reach the drawer's view
 * through menu and open each screen with helpers that click and take the next started activity.
 * Server-side effects are checked by reading server tables back, such as notification read flags
 * and block rows. Tests that stop the server or override one of its routes bring it back before
 * they return.
 */
package com.cytavio.event.metlifetour;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.cytavio.event.metlifetour.Main.Activity.ActivityBlockUserList;
import com.cytavio.event.metlifetour.Main.Activity.ActivityHelpCenter;
import com.cytavio.event.metlifetour.Main.Activity.ActivityMain;
import com.cytavio.event.metlifetour.Main.Activity.ActivityProfileEdit;
import com.cytavio.event.metlifetour.Main.Activity.ActivitySelectEvent;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityBoardItemDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityMyQR;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityNotification;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityProfileEditDetail;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentStamp;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.sunzn.banner.library.Banner;
import com.sunzn.banner.library.OnBannerItemBindListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest extends AppTestSupport {

    /** Joins the public event from the list (as the seed's Alice when asUser) and gives the main screen. */
    static Activity main(boolean asUser) throws Exception {
        // With asUser, the session is written straight into the server's sessions table and its
        // token into the app's preferences. The app therefore starts logged in as account acc-1
        // without passing the login screen. The token gets a new id from ApiServer.newId as its
        // suffix.
        if (asUser) {
            JsonObject session = new JsonObject();
            session.addProperty("token", "usr-" + ApiServer.newId());
            session.addProperty("tokenLevel", "user");
            session.addProperty("accountId", "acc-1");
            server.table("sessions").add(session);
            new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).setUserToken(session.get("token").getAsString());
        }
        Activity select = JoinEventTest.eventList();
        tapText(select.getWindow().getDecorView(), "Spring Music Festival");
        // Two next calls are made. The first takes the screen started by the tap on the event, and
        // the second takes the one that screen starts in turn, which callers treat as the main
        // screen.
        return next(next(select));
    }

    static View menu(Activity main) {
        // The fragment in menuFrame is looked up on each call rather than kept, so after a
        // recreate the new activity's drawer is returned. If no fragment is attached there,
        // getView on null throws NullPointerException.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.menuFrame).getView();
    }

    static void waitShown(final View view, final String text) throws Exception {
        // Polls through waitFor until the flattened text of view contains text. Each poll reads
        // the view as it stands then, so content bound after a server reply is seen.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return viewText(view).contains(text);
            }
        });
    }

    /**
     * Taps the view whose text matches, then returns whatever next gives for the activity that
     * started it.
     */
    static Activity tapAndNext(Activity activity, View root, String text) throws Exception {
        tapText(root, text);
        return next(activity);
    }

    /**
     * Clicks the given view directly, for rows found by id rather than by text, then returns the
     * next screen.
     */
    static Activity clickAndNext(Activity activity, View view) throws Exception {
        view.performClick();
        return next(activity);
    }

    static void confirmDialog(int button) {
        // Clicks the button with the given id in the most recent dialog. It then idles the main
        // looper so work posted by the click has run before the caller makes its checks.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
    }

    static boolean read(String notificationId) {
        // Reads the isChecked flag straight from the server's notifications row. The assertion
        // therefore checks what the app sent, not what it shows.
        return server.find("notifications", "_id", notificationId).get("isChecked").getAsBoolean();
    }

    @Test
    public void drawerShowsTheUserAndTheMenusWhichOpenTheirScreens() throws Exception {
        // The drawer fills in after its data arrives, so the email is awaited first. The name and
        // the event date range are then read from the same flattened text.
        Activity main = main(true);
        View menu = menu(main);
        waitShown(menu, "alice@example.com");
        assertTrue(viewText(menu).contains("Alice\n"));
        assertTrue(viewText(menu).contains("2026.04.10~2026.04.12"));
        // The menu list for the seeded event must hold exactly 16 rows.
        assertEquals(16, ((RecyclerView) menu.findViewById(R.id.menuRecycler)).getAdapter().getItemCount());

        // A menu row opens a screen whose intent carries that row's session id. A stamp session
        // must host FragmentStamp in the sub-menu container.
        FragmentActivity stamp = (FragmentActivity) tapAndNext(main, menu, "Stamp Tour");
        assertEquals("ses-stamp", stamp.getIntent().getStringExtra("sessionId"));
        assertTrue(stamp.getSupportFragmentManager().findFragmentById(R.id.subMenuContainer) instanceof FragmentStamp);

        FragmentActivity group = (FragmentActivity) tapAndNext(main, menu, "Festival Guide");
        View list = group.getSupportFragmentManager().findFragmentById(R.id.subMenuContainer).getView();
        // A group row opens a list whose text is the group title followed by each child title, one
        // per line, in exactly this order.
        assertEquals("Festival Guide\nFiles\nArtists\nNotices\nVideos\n", viewText(list));
        tapText(list, "Notices");
        // Picking a child starts a screen whose extras carry the child's type and session id.
        Intent notices = shadowOf(group).getNextStartedActivity();
        assertEquals("notice", notices.getStringExtra("type"));
        assertEquals("ses-notice", notices.getStringExtra("sessionId"));
    }

    @Test
    public void notificationsOpenTheirPostAndReadAllAndMyQrDecodesToTheServersString() throws Exception {
        final Activity main = main(true);
        View menu = menu(main);
        // Waiting for the new-notification dot makes sure the drawer has loaded its notification
        // state before the list is opened.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu(main).findViewById(R.id.notiNewDotImage).getVisibility() == View.VISIBLE;
            }
        });

        Activity notifications = clickAndNext(main, menu.findViewById(R.id.notiMenuLinear));
        waitText(notifications, "Bob liked your post.");
        // Tapping the comment notification opens the post it points to, bul-1. On the server only
        // that notification becomes read: noti-1 turns true while noti-2 stays false.
        Activity detail = tapAndNext(notifications, notifications.getWindow().getDecorView(), "Bob commented on your post.");
        assertTrue(detail instanceof ActivityBoardItemDetail);
        assertEquals("bul-1", detail.getIntent().getStringExtra("bulletinId"));
        assertTrue(read("noti-1"));
        assertFalse(read("noti-2"));
        // The read-all click is made again on each poll until the server shows noti-2 read. A
        // click made before the screen is ready therefore does not fail the test.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                notifications.findViewById(R.id.readClearTxtView).performClick();
                return read("noti-2");
            }
        });

        final Activity qr = clickAndNext(main, menu.findViewById(R.id.qrMenuLinear));
        assertTrue(qr instanceof ActivityMyQR);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) qr.findViewById(R.id.myQRImage)).getDrawable() instanceof BitmapDrawable;
            }
        });
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.myQRImage)).getDrawable()).getBitmap();
        // One int per pixel, width times height, filled row by row with a stride equal to the
        // width. This is the row-major ARGB layout RGBLuminanceSource takes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // ZXing decodes the drawn QR back to text, which must be the prefix, event id and account
        // id joined by colons.
        assertEquals("cytavio:ev-spring:acc-1", new MultiFormatReader().decode(image).getText());
    }

    @Test
    public void myQrAndNotificationsOpenWithNoBackgroundColour() throws Exception {
        enterEvent(true);
        // An empty background colour is stored after entering the event. Both screens must still
        // open: the QR image gets drawn and the notification list loads.
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).setBgColor("");
        final Activity qr = Robolectric.buildActivity(ActivityMyQR.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) qr.findViewById(R.id.myQRImage)).getDrawable() instanceof BitmapDrawable;
            }
        });
        waitText(Robolectric.buildActivity(ActivityNotification.class).setup().get(), "Bob liked your post.");
    }

    @Test
    public void aProfileSaveThatFailsSaysSo() throws Exception {
        enterEvent(true);
        HashMap<String, String> profile = new HashMap<>();
        profile.put("name", "Alice");
        // The editor is opened directly, with the key being edited and a map of the current
        // profile values as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityProfileEditDetail.class)
                .putExtra("key", "name").putExtra("profileKeyMap", profile);
        final Activity edit = open(ActivityProfileEditDetail.class, intent);
        ((EditText) edit.findViewById(R.id.profileItemEdit)).setText("Alice Kim");
        // The session has ended, so the server refuses the save.
        new SharedPreferenceUtil(edit).setUserEventToken("ended");
        edit.findViewById(R.id.confirmEditTxt).performClick();
        // The failure toast is awaited after the refused save.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.getString(R.string.forgot_pw_fail).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The server cannot be reached.
        ShadowToast.reset();
        // ShadowToast was reset just above, so this wait needs a new toast from the failed
        // connection. The finally block starts a new server from the settings file whether or not
        // the wait passes. The editor must stay open after both failures.
        server.stop();
        try {
            edit.findViewById(R.id.confirmEditTxt).performClick();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return edit.getString(R.string.forgot_pw_fail).equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } finally {
            server = ApiServer.startFromSettings("src/main/res/values/settings.xml");
        }
        assertFalse(edit.isFinishing());
    }

    @Test
    public void profileEditShowsTheNewValueHelpCenterTheTermsAndABlockedUserIsReleased() throws Exception {
        // A block row from acc-1 to acc-2 is seeded before the drawer loads, so the blocked-user
        // list has one entry to release.
        JsonObject block = new JsonObject();
        block.addProperty("accountId", "acc-1");
        block.addProperty("blockedId", "acc-2");
        server.table("blocks").add(block);
        Activity main = main(true);
        View menu = menu(main);
        waitShown(menu, "alice@example.com");

        Activity profile = clickAndNext(main, menu.findViewById(R.id.myProfileLinear));
        assertTrue(profile instanceof ActivityProfileEdit);
        // Tapping the name row in the profile list opens the detail editor for that key.
        Activity edit = tapAndNext(profile, profile.findViewById(R.id.profileRecycler), "name");
        ((EditText) edit.findViewById(R.id.profileItemEdit)).setText("Alice Kim");
        edit.findViewById(R.id.confirmEditTxt).performClick();
        // A successful save shows a dialog. Confirming it must finish the editor.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        confirmDialog(R.id.confirmDialogBtn);
        assertTrue(edit.isFinishing());
        // The editor's result is handed to the profile screen by hand through its shadow. The
        // profile list must then show the new value.
        shadowOf(profile).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        waitText(profile, "Alice Kim");

        final Activity help = clickAndNext(profile, profile.findViewById(R.id.helpCenterRelative));
        assertTrue(help instanceof ActivityHelpCenter);
        // The terms click is made again on each poll until a started screen's termsMainText extra
        // contains the heading.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                help.findViewById(R.id.termsRelative).performClick();
                return shadowOf(help).getNextStartedActivity().getStringExtra("termsMainText").contains("Terms of Service");
            }
        });

        final Activity blocked = clickAndNext(profile, profile.findViewById(R.id.blockUserRelative));
        assertTrue(blocked instanceof ActivityBlockUserList);
        waitText(blocked, "Bob");
        // Tapping the blocked user asks for confirmation. After it is confirmed, the result text
        // must become visible and the server's blocks table must be empty.
        tapText(blocked.getWindow().getDecorView(), "Bob");
        confirmDialog(R.id.twoBtnDialogConfirmBtn);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return blocked.findViewById(R.id.blockedUserResultTxtView).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, server.table("blocks").size());

        // The list reloaded after a release fails: the released user's row is gone all the same.
        server.table("blocks").add(block);
        final Activity again = clickAndNext(profile, profile.findViewById(R.id.blockUserRelative));
        waitText(again, "Bob");
        // From here on, the block-list GET throws inside the server, so no reload can return the
        // row.
        server.route("GET", "account/block", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                throw new IllegalStateException("the connection drops"); // the server closes it unanswered
            }
        });
        tapText(again.getWindow().getDecorView(), "Bob");
        confirmDialog(R.id.twoBtnDialogConfirmBtn);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !screenText(again).contains("Bob");
            }
        });
        // The server is restarted after the route override.
        stopServer();
        startServer();
    }

    @Test
    public void guestLogsInFromTheDrawerAndIsBackInTheEventAsTheUser() throws Exception {
        // As a guest, the drawer's login-out row opens the login screen. Logging in with the
        // seeded credentials passes through one more screen before the main screen.
        Activity main = main(false);
        Activity login = clickAndNext(main, menu(main).findViewById(R.id.menuLoginOutLinear));
        ((EditText) login.findViewById(R.id.loginEmailEditTxt)).setText("alice@example.com");
        ((EditText) login.findViewById(R.id.loginPasswordEditTxt)).setText("password1");
        login.findViewById(R.id.doLoginTxtView).performClick();
        main = next(next(login));
        assertTrue(main instanceof ActivityMain);
        waitShown(menu(main), "alice@example.com");
    }

    @Test
    public void userLogsOutAndGuestLeavesTheEvent() throws Exception {
        Activity main = main(true);
        // For a logged-in user, the same row asks to log out. Confirming clears the stored user
        // token and event id at once, then shows a message dialog. That dialog's confirm button
        // leads to event selection and finishes the main screen.
        menu(main).findViewById(R.id.menuLoginOutLinear).performClick();
        confirmDialog(R.id.twoBtnDialogConfirmBtn);
        SharedPreferenceUtil prefs = new SharedPreferenceUtil(main);
        assertEquals("", prefs.getUserToken());
        assertEquals("", prefs.getEventId());
        assertEquals(main.getString(R.string.logout_message), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogText)).getText().toString());
        confirmDialog(R.id.confirmDialogBtn);
        assertTrue(next(main) instanceof ActivitySelectEvent);
        assertTrue(main.isFinishing());

        // After joining again as a guest, the row reads as login. The find-event row opens event
        // selection, and the stored event id stays empty.
        main = main(false);
        View menu = menu(main);
        assertEquals(main.getString(R.string.login_text), ((TextView) menu.findViewById(R.id.loginOutText)).getText().toString());
        assertTrue(clickAndNext(main, menu.findViewById(R.id.goFindEventLinear)) instanceof ActivitySelectEvent);
        assertEquals("", prefs.getEventId());
    }

    /** Waits for the menu's ads, then records the position of each slide its banner shows. */
    static List<Integer> slides(Activity main) throws Exception {
        // Positions go into a list the caller keeps, so binds made after this returns are recorded
        // too.
        final List<Integer> slides = new ArrayList<>();
        OnBannerItemBindListener record = new OnBannerItemBindListener() {
            @Override
            public void onBind(int position, Object item, AppCompatImageView imageView) {
                slides.add(position);
            }
        };
        // The listener is set before the wait so the banner's first bind is recorded.
        Banner banner = (Banner) menu(main).findViewById(R.id.menuAdLinear);
        banner.setOnBannerItemBindListener(record);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !slides.isEmpty();
            }
        });
        banner.setOnBannerItemBindListener(record);
        return slides;
    }

    @Test
    public void theMenuMadeAgainShowsItsOneAdOnce() throws Exception {
        // A controller is built from the main screen's intent so the test can recreate it. After
        // the recreate, a new list records the new drawer's banner.
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class, main(false).getIntent()).setup();
        slides(main.get());
        main.recreate();
        List<Integer> slides = slides(main.get());
        // Three seconds of main-looper time pass, so a banner that advanced would have bound a
        // further slide. With one ad, the last bound position must still be 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, (int) slides.get(slides.size() - 1));
    }
}
