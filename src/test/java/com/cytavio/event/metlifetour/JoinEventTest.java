/*
 * Robolectric tests that walk the ways into an event from the intro screen: a public event, a
 * private event behind a code and seat choice, a forced profile form, and a members-only event
 * that needs a login. Each test starts from the loaded event list that eventList returns and moves
 * from screen to screen with the inherited next helper. Each test checks both what the screens
 * show and the records in the shared server object. pick drives the seat-level dialog, which is
 * reused for each seat choice. The forced-profile test adds a session row to the server before any
 * screen reads it.
 */
package com.cytavio.event.metlifetour;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.ActivityInputCode;
import com.cytavio.event.metlifetour.Main.Activity.ActivityIntro;
import com.cytavio.event.metlifetour.Main.Activity.ActivityMain;
import com.cytavio.event.metlifetour.Main.Activity.ActivityProfileInputForce;
import com.cytavio.event.metlifetour.Main.Activity.ActivitySeatInfo;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JoinEventTest extends AppTestSupport {

    /**
     * Builds the intro activity and follows it to the screen it starts. It then waits until that
     * screen shows "Members Night", so callers get a list whose event titles are already loaded
     * and can be tapped.
     */
    static Activity eventList() throws Exception {
        Activity select = next(Robolectric.buildActivity(ActivityIntro.class).setup().get());
        waitText(select, "Members Night");
        return select;
    }

    /**
     * Taps the seat field labelled level, then waits for the latest dialog to show at least one
     * choice before clicking the entry at position item. item is zero-based and must be below the
     * list's count.
     */
    static void pick(Activity seatInfo, String level, int item) throws Exception {
        tapText(seatInfo.getWindow().getDecorView(), level);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.seatDialogListView);
                // Checking the adapter count as well as isShowing keeps the click from landing
                // before the choices have arrived.
                return ShadowDialog.getLatestDialog().isShowing() && list.getAdapter().getCount() > 0;
            }
        });
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.seatDialogListView)).performItemClick(null, item, item);
        // Idling the main looper lets the app handle work posted by the click before the next pick
        // or assertion reads the screen.
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
    }

    @Test
    public void publicEventFromTheListOpensTheTimeline() throws Exception {
        Activity select = eventList();
        tapText(select.getWindow().getDecorView(), "Spring Music Festival");
        // The public event needs no code: the event list leads to seat info, and seat info leads
        // straight to main.
        Activity seatInfo = next(select);
        assertTrue(seatInfo instanceof ActivitySeatInfo);
        Activity main = next(seatInfo);
        assertTrue(main instanceof ActivityMain);
        waitText(main, "Stage setup is done, see you tonight!");
        // This event's timeline holds exactly two entries in the server data.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.timelineRecycler)).getAdapter().getItemCount());
        // Joining the event stores its key colour in preferences, where the main screen can read
        // it.
        assertEquals("#E4002B", new SharedPreferenceUtil(main).getKeyColor());
        // Once next has moved on, seat info must have no further started activity waiting.
        assertNull(shadowOf(seatInfo).getNextStartedActivity());
    }

    @Test
    public void privateCodeThenSeatLevelsThenMain() throws Exception {
        Activity select = eventList();
        tapText(select.getWindow().getDecorView(), "Tech Conference");
        Activity inputCode = next(select);
        assertTrue(inputCode instanceof ActivityInputCode);
        EditText code = (EditText) inputCode.findViewById(R.id.inputCodeEditText);
        // A wrong code must bring up the confirm dialog with the secured_code_wrong message. Its
        // button is pressed to close it before the retry.
        code.setText("WRONG");
        inputCode.findViewById(R.id.enterCodeBtn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(inputCode.getString(R.string.secured_code_wrong), ((TextView) dialog.findViewById(R.id.confirmDialogText)).getText().toString());
        dialog.findViewById(R.id.confirmDialogBtn).performClick();

        // The right code brings up another confirm dialog, and pressing its button leads on to
        // seat info.
        code.setText("TECH2026");
        inputCode.findViewById(R.id.enterCodeBtn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // No null check is needed here, because the wrong-code dialog has already made
                // getLatestDialog non-null.
                return ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();
        Activity seatInfo = next(inputCode);
        // Waiting for "Row" makes sure the seat levels have loaded before pick taps them.
        waitText(seatInfo, "Row");
        // Floor entry 0 and then Row entry 1 are stored together as "1F:B", which is checked
        // below; "1F" is the text shown for the chosen floor.
        pick(seatInfo, "Floor", 0);
        pick(seatInfo, "Row", 1);
        waitText(seatInfo, "1F");
        // The seat button also asks for confirmation through the confirm dialog before main is
        // started.
        seatInfo.findViewById(R.id.enterSeatBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();
        // Main starts a new task without the event list beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                shadowOf(seatInfo).peekNextStartedActivity().getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        Activity main = next(seatInfo);
        assertTrue(main instanceof ActivityMain);
        assertEquals("1F:B", new SharedPreferenceUtil(main).getSeatInfo());
        waitText(main, "Keynote starts at 9");
    }

    @Test
    public void forcedProfileKeepsTheUserOnTheForm() throws Exception {
        // A user-level session for acc-2 is put in the server's sessions table, with a token made
        // from a fresh id. Its token goes into preferences after the list has loaded but before
        // the event is tapped. With it, Members Night leads through one screen to the forced
        // profile form instead of to login.
        JsonObject session = new JsonObject();
        session.addProperty("token", "usr-" + ApiServer.newId());
        session.addProperty("tokenLevel", "user");
        session.addProperty("accountId", "acc-2");
        server.table("sessions").add(session);
        Activity select = eventList();
        new SharedPreferenceUtil(select).setUserToken(session.get("token").getAsString());
        tapText(select.getWindow().getDecorView(), "Members Night");
        Activity force = next(next(select));
        assertTrue(force instanceof ActivityProfileInputForce);
        waitText(force, "company");
        // Confirming while the company field is empty shows the profile_input_hint toast naming
        // that field.
        force.findViewById(R.id.profileConfirmTxt).performClick();
        assertEquals(force.getString(R.string.profile_input_hint, "company"), ShadowToast.getTextOfLatestToast());
        // Idling first ensures that any activity start the app had posted would already be
        // recorded before the null check.
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
        assertNull(shadowOf(force).getNextStartedActivity());

        tapText(force.getWindow().getDecorView(), "company");
        // peek leaves the for-result start in place for next. The intent is kept so that
        // receiveResult can hand the edit screen's result intent back to the form as a RESULT_OK
        // answer.
        Intent editIntent = shadowOf(force).peekNextStartedActivityForResult().intent;
        Activity edit = next(force);
        ((EditText) edit.findViewById(R.id.profileItemEdit)).setText("Acme");
        edit.findViewById(R.id.confirmEditTxt).performClick();
        shadowOf(force).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        // Gender and nationality go back to the form too, saved only with it.
        tapText(force.getWindow().getDecorView(), "Gender");
        editIntent = shadowOf(force).peekNextStartedActivityForResult().intent;
        edit = next(force);
        // Picking female shows as "Female" on the form once the result is delivered.
        edit.findViewById(R.id.femaleLinear).performClick();
        edit.findViewById(R.id.genderConfirmTxt).performClick();
        shadowOf(force).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitText(force, "Female");

        tapText(force.getWindow().getDecorView(), "Nationality");
        editIntent = shadowOf(force).peekNextStartedActivityForResult().intent;
        edit = next(force);
        edit.findViewById(R.id.countrySelector).performClick();
        // The country list is an AlertDialog; the entry is found by its label, so the test does
        // not depend on the list's order.
        ShadowAlertDialog countries = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        countries.clickOnItem(Arrays.asList(countries.getItems()).indexOf("Japan +81"));
        edit.findViewById(R.id.confirmEditTxt).performClick();
        shadowOf(force).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals(0, server.find("accounts", "_id", "acc-2").getAsJsonObject("profilesMap").size());

        // Leaving the phone editor with its back button only finishes it, and no result is passed
        // back to the form.
        tapText(force.getWindow().getDecorView(), "Phone number");
        edit = next(force);
        edit.findViewById(R.id.backbtnImgView).performClick();
        assertTrue(edit.isFinishing());

        // Confirming now opens main and saves the three fields at once: company as typed, gender
        // as "f" and nationality as "JP".
        force.findViewById(R.id.profileConfirmTxt).performClick();
        assertTrue(next(force) instanceof ActivityMain);
        JsonObject saved = server.find("accounts", "_id", "acc-2").getAsJsonObject("profilesMap");
        assertEquals("Acme f JP", saved.get("company").getAsString() + " " + saved.get("gender").getAsString() + " " + saved.get("nationality").getAsString());
    }

    @Test
    public void membersOnlyEventHasAGuestLogInThenReentersIt() throws Exception {
        Activity select = eventList();
        tapText(select.getWindow().getDecorView(), "Members Night");
        // With no user token stored, choosing Members Night opens login.
        Activity login = next(select);
        assertTrue(login instanceof ActivityLogin);
        ((EditText) login.findViewById(R.id.loginEmailEditTxt)).setText("alice@example.com");
        ((EditText) login.findViewById(R.id.loginPasswordEditTxt)).setText("password1");
        login.findViewById(R.id.doLoginTxtView).performClick();
        // A successful login passes through one screen to the forced profile form.
        assertTrue(next(next(login)) instanceof ActivityProfileInputForce);
        // Logging in also stores the chosen event's id and a non-empty event-level user token in
        // preferences.
        assertEquals("ev-members", new SharedPreferenceUtil(login).getEventId());
        assertFalse(new SharedPreferenceUtil(login).getUserEventToken().isEmpty());
    }
}
