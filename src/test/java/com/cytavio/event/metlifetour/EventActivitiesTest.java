/*
 * Robolectric tests open the event activity screens of ActivitySubMenu (stamps, survey, lucky
 * draw, quest page, QR scanning and the map) against the fake server in `server`. open calls
 * enterEvent and then show. show builds the screen from whatever the preferences hold at that
 * moment, so a test can change colours or the login between screens. Scanning is played by
 * answering the recorded scanner intent with receiveResult. Replies from the server arrive later,
 * so the checks poll with waitFor, waitToast, waitDialog or waitLoginPrompt. Some steps run inside
 * synchronized (server) so that a reply is handled only after the screen has been left.
 */
package com.cytavio.event.metlifetour;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.ActivitySubMenu;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityGmapDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityGmapItemDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityInfolistDetail;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventActivitiesTest extends AppTestSupport {

    private static ActivitySubMenu open(String type, String sessionId, boolean asUser) {
        enterEvent(asUser);
        return show(type, sessionId);
    }

    /** The menu's screen, on what the preferences hold now. */
    private static ActivitySubMenu show(String type, String sessionId) {
        // setup() runs create through resume, so the screen has already placed its fragment in
        // subMenuContainer and begun loading. The title "Activity" is what the collapsed-header
        // checks expect.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySubMenu.class)
                .putExtra("type", type).putExtra("title", "Activity").putExtra("sessionId", sessionId)
                .putExtra("body", "Join in").putExtra("statusColor", "#FFFFFF");
        return Robolectric.buildActivity(ActivitySubMenu.class, intent).setup().get();
    }

    /** Hands the pending scan its result, as the camera screen would; null cancels it. */
    private static void scan(Activity activity, String code) {
        Intent scanIntent = shadowOf(activity).getNextStartedActivity();
        // The scan must have been started as the barcode scanner's capture activity. A null code
        // answers RESULT_CANCELED with no data; any other code answers RESULT_OK with the code
        // under the scanner's result key.
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scanIntent.getComponent().getClassName());
        shadowOf(activity).receiveResult(scanIntent, code == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                code == null ? null : new Intent().putExtra(Intents.Scan.RESULT, code));
    }

    private static void waitToast(final int text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A toast shows only after a server reply, so the check is polled. Only the latest
                // toast's text is compared.
                return RuntimeEnvironment.getApplication().getString(text).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Taps the view showing the text (a survey choice, a map label, a pin of the list), or its row. */
    private static void tap(View view, String text) {
        // Only an exact text match counts. The climb then walks up to the first clickable
        // ancestor, which is the row or the label that handles taps.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (view instanceof ViewGroup) {
            // The search does not stop at a match: every matching view in the tree gets a click.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static SharedPreferenceUtil prefs() {
        // A new wrapper is made on each call, over the application's stored preferences.
        return new SharedPreferenceUtil(RuntimeEnvironment.getApplication());
    }

    /** Takes the screen's fragment out of it, as leaving the screen does. */
    private static void leave(FragmentActivity activity) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        // commitNow removes the fragment at once, so any reply that arrives later finds the screen
        // already left.
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.subMenuContainer)).commitNow();
    }

    /** Collapses the header fully and gives the collapsed title. */
    private static CharSequence collapse(Activity activity, int appBar, int toolbar) {
        ((AppBarLayout) activity.findViewById(appBar)).setExpanded(false, false);
        // The header is collapsed without animation. Idling the main looper then runs the layout
        // and offset updates, after which the collapsed title can be read.
        shadowOf(getMainLooper()).idle();
        return ((CollapsingToolbarLayout) activity.findViewById(toolbar)).getTitle();
    }

    private static void waitLoginPrompt() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && RuntimeEnvironment.getApplication().getString(R.string.required_login)
                        .equals(((TextView) dialog.findViewById(R.id.twoBtnDialogText)).getText().toString());
            }
        });
        // The prompt is dismissed so a later wait cannot match the same dialog: a dismissed dialog
        // fails the isShowing check.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static boolean collected(RecyclerView rows, int position) {
        // position is a child index among the rows laid out, not an adapter position. A stamp
        // counts as collected when its image was created from the selected check drawable.
        ImageView stamp = (ImageView) rows.getChildAt(position).findViewById(R.id.stampItemImg);
        return shadowOf(stamp.getDrawable()).getCreatedFromResId() == R.drawable.check_circle_selected;
    }

    private static void waitDialog(final int text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && RuntimeEnvironment.getApplication().getString(text)
                        .equals(((TextView) dialog.findViewById(R.id.confirmDialogText)).getText().toString());
            }
        });
        // The confirm button is clicked to close the dialog, so the next step starts with no
        // dialog showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();
    }

    @Test
    public void stampsListedScannedAndTheRewardClaimed() throws Exception {
        // Logged in; both seeded stamp names are shown before any scan.
        final ActivitySubMenu activity = open("stamp", "ses-stamp", true);
        waitText(activity, "Food Court");
        assertTrue(screenText(activity).contains("Main Stage"));
        final View complete = activity.findViewById(R.id.completeStampBtn);
        // The claim button stays hidden until every stamp is collected.
        assertEquals(View.GONE, complete.getVisibility());

        // Each tap of the scan button starts the scanner, and scan answers it with one stamp code.
        activity.findViewById(R.id.fabStamp).performClick();
        scan(activity, "STAMP-MAIN");
        activity.findViewById(R.id.fabStamp).performClick();
        scan(activity, "STAMP-FOOD");
        final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recyclerStamp);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the reloaded rows are drawn as collected
                return complete.getVisibility() == View.VISIBLE && collected(rows, 0) && collected(rows, 1);
            }
        });

        // the same stamp again is refused (409), an unknown code too (404)
        activity.findViewById(R.id.fabStamp).performClick();
        scan(activity, "STAMP-MAIN");
        waitToast(R.string.already_stamp);
        activity.findViewById(R.id.fabStamp).performClick();
        scan(activity, "NO-SUCH-STAMP");
        // An unknown code produces the forgot_pw_fail message as its toast.
        waitToast(R.string.forgot_pw_fail);

        // The claim button opens a dialog, and its confirm button sends the claim. The dialog
        // closes once the answer arrives, and the claim leaves at least one row in
        // "stampProducts".
        complete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stampCompleteBtn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertFalse(server.table("stampProducts").size() == 0);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void surveyAnsweredAndSentOnce() throws Exception {
        final ActivitySubMenu activity = open("survey", "ses-survey", true);
        waitText(activity, "0 / 4");
        // the view made again (as back from the back stack) loads the same survey once
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment survey = fragments.findFragmentById(R.id.subMenuContainer);
        // Detaching and attaching the fragment rebuilds its view, as a return from the back stack
        // does. The counter and the item count must then match the first load, showing the survey
        // was not added twice.
        fragments.beginTransaction().detach(survey).commitNow();
        fragments.beginTransaction().attach(survey).commitNow();
        waitText(activity, " / ");
        assertTrue(screenText(activity).contains("0 / 4"));
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.surveyRecycler)).getAdapter().getItemCount());
        View root = activity.getWindow().getDecorView();
        View send = activity.findViewById(R.id.sendSurveyAnswerBtn);
        // Sending is disabled before any answer is chosen.
        assertFalse(send.isEnabled());
        tap(root, "Great");
        tap(root, "Main");
        // Each chosen answer raises the first number of the counter by one: two taps move it from
        // 0 to 2.
        assertTrue(screenText(activity).contains("2 / 4"));

        // a required question left unanswered (403)
        send.performClick();
        waitDialog(R.string.survey_no_require);
        // Answering the last required question lets the next send succeed and turns the screen
        // into its completed state.
        tap(root, "Yes");
        send.performClick();
        waitDialog(R.string.survey_sended);
        assertTrue(screenText(activity).contains(activity.getString(R.string.survey_complete)));

        // answered once already (409); a screen left before that reply arrives takes it quietly
        synchronized (server) {
            leave(open("survey", "ses-survey", true));
        }
        final ActivitySubMenu again = open("survey", "ses-survey", true);
        waitText(again, again.getString(R.string.survey_already_answer));
    }

    @Test
    public void luckyDrawCodeJoinedAndTheCountShown() throws Exception {
        // a stale saved code is refused on opening (404) and removed
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getString(R.string.preference_name), Context.MODE_PRIVATE)
                .edit().putString("ev-spring_luckyDrawJoinCode", "OLD-1").commit();
        final ActivitySubMenu activity = open("luckyDraw", "ses-draw", true);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new SharedPreferenceUtil(activity).getLuckyDrawJoinCode("ev-spring").isEmpty();
            }
        });

        EditText input = (EditText) activity.findViewById(R.id.inputLuckyDrawCode);
        input.setText("LD-00");
        activity.findViewById(R.id.sendDrawCodeTxtView).performClick();
        // A wrong code produces only a toast and saves nothing.
        waitToast(R.string.secured_code_wrong);
        input.setText("LD-77");
        activity.findViewById(R.id.sendDrawCodeTxtView).performClick();
        waitText(activity, "[LD-77]");
        // A joined code is shown in brackets with the number beside it, and it is saved for the
        // event.
        assertEquals("1", ((TextView) activity.findViewById(R.id.luckyDrawNumberTxtView)).getText().toString());
        assertEquals("LD-77", new SharedPreferenceUtil(activity).getLuckyDrawJoinCode("ev-spring"));

        // a guest's saved code sends nothing on opening; logged in afterwards, the code sent joins
        ActivitySubMenu guest = open("luckyDraw", "ses-draw", false);
        enterEvent(true);
        ((EditText) guest.findViewById(R.id.inputLuckyDrawCode)).setText("LD-77");
        guest.findViewById(R.id.sendDrawCodeTxtView).performClick();
        waitText(guest, "[LD-77]");
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void screensWithoutTheirColoursCollapseTheHeaderAndPromptALogin() throws Exception {
        // no header text colour: the collapsed title still shows, over the stamps and the coupon
        ActivitySubMenu stamp = open("stamp", "ses-stamp", true);
        waitText(stamp, "Food Court");
        // The header text colour is cleared after the screen is built. The collapsed title is the
        // "Activity" extra passed by show.
        prefs().setHeaderTextColor("");
        assertEquals("Activity", collapse(stamp, R.id.appbarStamp, R.id.collapsingStamp));
        ActivitySubMenu draw = open("luckyDraw", "ses-draw", true);
        prefs().setHeaderTextColor("");
        ((EditText) draw.findViewById(R.id.inputLuckyDrawCode)).setText("LD-77");
        draw.findViewById(R.id.sendDrawCodeTxtView).performClick();
        waitText(draw, "[LD-77]");
        assertEquals("Activity", collapse(draw, R.id.appbarLuckyDraw, R.id.collapsingLuckyDraw));

        // no background colours: a guest is asked to log in
        enterEvent(false);
        prefs().setBgColor("");
        prefs().setBgTextColor("");
        show("survey", "ses-survey");
        waitLoginPrompt();
        show("stamp", "ses-stamp");
        waitLoginPrompt();
        show("luckyDraw", "ses-draw").findViewById(R.id.sendDrawCodeTxtView).performClick();
        waitLoginPrompt();
    }

    @Test
    public void questPageOpensWithTheUserToken() {
        ActivitySubMenu activity = open("quest", "ses-quest", true);
        // The quest screen loads its web page at once, with the user's event token and the session
        // id as query parameters.
        String url = shadowOf((WebView) activity.findViewById(R.id.questWebView)).getLastLoadedUrl();
        assertEquals("https://custom.eventhost.example/quest2?token=" + new SharedPreferenceUtil(activity).getUserEventToken()
                + "&sessionId=ses-quest", url);
    }

    @Test
    public void scannedQrCodesShowTheServersAnswer() throws Exception {
        // No session is passed. The screen starts the scanner by itself on opening, which is why
        // scan can answer it before any tap.
        final ActivitySubMenu activity = open("qrCode", null, true);
        View info = activity.findViewById(R.id.qrInfoLinear);
        View scanButton = activity.findViewById(R.id.doQRTxtView);
        // the scan starts on its own; cancelled, it sends nothing and shows the info layout
        scan(activity, null);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());

        scanButton.performClick();
        scan(activity, "QR-STAGE-MAP");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A web-type code shows the toast "Web" and loads the code's page into the
                // screen's own WebView.
                return "Web".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("https://example.com/stage-map", shadowOf((WebView) activity.findViewById(R.id.qrWebView)).getLastLoadedUrl());

        // points once (202), then refused as invalid (409); an unknown code is unregistered (404)
        String[] codes = {"QR-POINTS", "QR-POINTS", "QR-NOPE"};
        int[] answers = {R.string.qr_point_success, R.string.qr_invalid, R.string.qr_unregister};
        // The codes and answers are paired by index: each scan must end in the dialog of the same
        // index, and waitDialog closes it before the next scan.
        for (int i = 0; i < codes.length; i++) {
            scanButton.performClick();
            scan(activity, codes[i]);
            waitDialog(answers[i]);
        }
        assertEquals(View.VISIBLE, info.getVisibility());
        // The single accepted points code is the only one that changed the account's balance,
        // which then reads 600.
        assertEquals(600, server.find("points", "accountId", "acc-1").get("point").getAsInt());

        // a scan refused (a session the server no longer knows) after the screen was left
        prefs().setUserEventToken("evt-gone");
        // The scan is answered and the fragment removed while the server's monitor is held, so the
        // refusal arrives after the screen is gone. The "Fail" toast must still appear.
        synchronized (server) {
            scanButton.performClick();
            scan(activity, "QR-STAGE-MAP");
            leave(activity);
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Fail".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void mapMarkersOpenTheirFeatureAndThePinListMovesTheCamera() throws Exception {
        // As a guest. The map is taken from getMapAsync through a one-element array, because the
        // anonymous callback cannot assign a local variable. Idling the looper runs the callback.
        final ActivitySubMenu activity = open("gMap", "ses-map", false);
        waitText(activity, "Food Court");
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        shadowOf(getMainLooper()).idle();
        // The camera starts at the seeded latitude, with zoom 16.
        assertEquals(37.51, map[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(16f, map[0].getCameraPosition().zoom, 0f);

        // Map labels are views inside the MapView, so tap can find a pin by its text. A pin linked
        // to an info item opens that item's detail by its id.
        tap(activity.findViewById(R.id.mapView), "Main Stage");
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityInfolistDetail.class.getName(), info.getComponent().getClassName());
        assertEquals("info-1", info.getStringExtra("infoItemId"));

        activity.findViewById(R.id.btnMenuImgView).performClick();
        Intent pins = shadowOf(activity).getNextStartedActivity();
        // The pin list screen is built from the intent the menu button started. Tapping a pin sets
        // that screen's result, and delivering it back moves the main map's camera to that pin's
        // longitude and bearing.
        ActivityGmapDetail list = Robolectric.buildActivity(ActivityGmapDetail.class, pins).setup().get();
        tap(list.getWindow().getDecorView(), "Food Court");
        shadowOf(activity).receiveResult(pins, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(127.038, map[0].getCameraPosition().target.longitude, 1e-9);
        assertEquals(30f, map[0].getCameraPosition().bearing, 0f);
    }

    @Test
    public void aPinOfAnotherFeatureOpensItsOwnDetail() throws Exception {
        final ActivitySubMenu activity = open("gMap", "ses-map", false);
        waitText(activity, "Lost and Found");
        // A pin of another feature type opens ActivityGmapItemDetail, which shows the pin's title
        // twice. Its back button finishes the screen.
        tap(activity.findViewById(R.id.mapView), "Lost and Found");
        ActivityGmapItemDetail detail = AppTestSupport.open(ActivityGmapItemDetail.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("Lost and Found\nLost and Found", screenText(detail).trim());
        detail.findViewById(R.id.backBtnImgView).performClick();
        assertTrue(detail.isFinishing());
    }
}
