/*
 * Robolectric tests of the account screens that check stored records through server.find. A guest
 * signs up, logs in again and comes back to the event list as a user. The signup and login forms
 * report their first failing check, and a taken email or a wrong password leaves no user token.
 * Account requests must carry passwords in the body, and the terms page loads either a URL or
 * server text. The helpers drive the UI by view id and wait for the next dialog or for a screen to
 * finish, so each step follows the app's own asynchronous calls.
 */
package com.cytavio.event.metlifetour;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.ActivityIntro;
import com.cytavio.event.metlifetour.Main.Activity.ActivitySelectEvent;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivitySignup;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityTermsWebview;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import okhttp3.Request;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    /** The launcher's way to the event list as a guest. */
    private static ActivityController<ActivitySelectEvent> eventList() throws Exception {
        // setup() takes the intro through create, start and resume. The test then waits for the
        // intro to finish on its own and opens the Intent it started, so the path matches a real
        // launch.
        final ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return intro.isFinishing();
            }
        });
        return Robolectric.buildActivity(ActivitySelectEvent.class, shadowOf(intro).getNextStartedActivity()).setup();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view, waits for a dialog and returns its message. */
    private static String tapForMessage(Activity activity, int id) throws Exception {
        // The dialog shown before the tap is remembered, so the wait ends only when a different
        // dialog becomes the latest one.
        final Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(id).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != before;
            }
        });
        // The message is read from R.id.confirmDialogText, so this helper works only for dialogs
        // whose layout has that view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogText)).getText().toString();
    }

    @Test
    public void guestSignsUpThenLogsInAndReturnsToTheEventListAsUser() throws Exception {
        ActivitySelectEvent select = eventList().get();
        select.findViewById(R.id.loginTxtView).performClick();
        ActivityLogin login = next(select, ActivityLogin.class);
        login.findViewById(R.id.goSignUpTxtView).performClick();
        ActivitySignup signup = next(login, ActivitySignup.class);
        type(signup, R.id.inputEmailEditTxt, "carol@example.com");
        type(signup, R.id.inputNameEditTxt, "Carol");
        type(signup, R.id.inputPasswordEditTxt, "password3");
        // Here the sign-up goes through signUpAllCheckTxtView, not doSignUpTxtView as in the
        // form-check test, and no box is ticked first.
        assertEquals(signup.getString(R.string.sign_up_success), tapForMessage(signup, R.id.signUpAllCheckTxtView));
        // Confirming the success dialog lets the signup screen move on; the Intent it starts is
        // used below to rebuild the event list.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();
        SharedPreferenceUtil preferences = new SharedPreferenceUtil(signup);
        // The stored user token must belong to a server session of level "user", not to a guest
        // session.
        assertEquals("user", server.find("sessions", "token", preferences.getUserToken()).get("tokenLevel").getAsString());

        // Logged out again (the menu's logout clears the user token), then log in with that account.
        preferences.setUserToken("");
        ActivityController<ActivitySelectEvent> controller = Robolectric.buildActivity(ActivitySelectEvent.class,
                shadowOf(signup).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.loginTxtView).performClick();
        final ActivityLogin login2 = next(controller.get(), ActivityLogin.class);
        type(login2, R.id.loginEmailEditTxt, "carol@example.com");
        type(login2, R.id.loginPasswordEditTxt, "password3");
        login2.findViewById(R.id.doLoginTxtView).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login2.isFinishing();
            }
        });
        // The session behind the token from this login must belong to the account created above,
        // found by its email.
        String accountId = server.find("sessions", "token", preferences.getUserToken()).get("accountId").getAsString();
        assertEquals("carol@example.com", server.find("accounts", "_id", accountId).get("email").getAsString());
        // Running pause, stop, restart and resume replays a return to the screen; afterwards the
        // login prompt must be gone from its text.
        controller.pause().stop().restart().resume();
        assertFalse(screenText(controller.get()).contains(login2.getString(R.string.login_text)));
    }

    @Test
    public void passwordsTravelInTheRequestBodyNotTheAddress() throws Exception {
        // request() only builds each OkHttp request from its Retrofit call; nothing is sent.
        Request[] requests = {
                RetrofitUtil.restAPIService.signupEmail("t", "en", "a@example.com", "secret1", "A", "all", "", "android").request(),
                RetrofitUtil.restAPIService.signupPhone("t", "en", "+821012345678", "secret1", "A", "", "android", "all").request(),
                RetrofitUtil.restAPIService.loginEmail("t", "en", "a@example.com", "secret1", "", "android").request(),
                RetrofitUtil.restAPIService.loginPhone("t", "en", "+821012345678", "secret1", "", "android").request(),
                RetrofitUtil.restAPIService.changePassword("t", "en", "secret1").request()};
        for (Request request : requests) {
            assertFalse(request.url().toString().contains("secret1"));
            Buffer body = new Buffer();
            // The body is copied into an okio Buffer. The expected "password=secret1" is a
            // form-encoded field, so each endpoint must send the password as a form field named
            // password.
            request.body().writeTo(body);
            assertTrue(body.readUtf8().contains("password=secret1"));
        }
    }

    @Test
    public void signupShowsTheFirstCheckThatFails() throws Exception {
        ActivitySignup signup = Robolectric.buildActivity(ActivitySignup.class).setup().get();
        type(signup, R.id.inputEmailEditTxt, "dave@example");
        // The messages show the order of the checks: policy boxes, then email pattern, then name,
        // then password. Each step fixes only the field that failed.
        assertEquals(signup.getString(R.string.none_check_policy), tapForMessage(signup, R.id.doSignUpTxtView));
        signup.findViewById(R.id.termsCheckBox).performClick();
        signup.findViewById(R.id.policyCheckBox).performClick();
        signup.findViewById(R.id.privacyCheckBox).performClick();
        // "dave@example" has no top-level domain and is refused by the email pattern once all
        // three boxes are ticked.
        assertEquals(signup.getString(R.string.wrong_email_pattern), tapForMessage(signup, R.id.doSignUpTxtView));
        type(signup, R.id.inputEmailEditTxt, "dave@example.com");
        assertEquals(signup.getString(R.string.none_name), tapForMessage(signup, R.id.doSignUpTxtView));
        type(signup, R.id.inputNameEditTxt, "Dave");
        // "short" has five characters and still gets none_password, so that message covers a
        // password that is too short as well as a missing one.
        type(signup, R.id.inputPasswordEditTxt, "short");
        assertEquals(signup.getString(R.string.none_password), tapForMessage(signup, R.id.doSignUpTxtView));
    }

    @Test
    public void takenEmailAndWrongPasswordAreRefused() throws Exception {
        ActivitySelectEvent select = eventList().get();
        select.findViewById(R.id.loginTxtView).performClick();
        ActivityLogin login = next(select, ActivityLogin.class);
        // With empty fields the email pattern is reported first; once an email is typed, the
        // missing password is reported.
        assertEquals(login.getString(R.string.wrong_email_pattern), tapForMessage(login, R.id.doLoginTxtView));
        type(login, R.id.loginEmailEditTxt, "alice@example.com");
        assertEquals(login.getString(R.string.none_login_password), tapForMessage(login, R.id.doLoginTxtView));
        type(login, R.id.loginPasswordEditTxt, "password2");
        // The address is taken on the server, as the refused signup below shows, so password2 is a
        // wrong password for it.
        assertEquals(login.getString(R.string.wrong_login_info), tapForMessage(login, R.id.doLoginTxtView));
        assertEquals("", new SharedPreferenceUtil(login).getUserToken());
        // A refused login stores no token and keeps the screen open.
        assertFalse(login.isFinishing());

        login.findViewById(R.id.goSignUpTxtView).performClick();
        ActivitySignup signup = next(login, ActivitySignup.class);
        type(signup, R.id.inputEmailEditTxt, "alice@example.com");
        type(signup, R.id.inputNameEditTxt, "Alice");
        type(signup, R.id.inputPasswordEditTxt, "password9");
        assertEquals(signup.getString(R.string.duplicated_email), tapForMessage(signup, R.id.signUpAllCheckTxtView));
        assertTrue(new SharedPreferenceUtil(signup).getUserToken().isEmpty());
    }

    @Test
    public void termsPageShowsTheUrlOrTheServerText() {
        ActivitySignup signup = Robolectric.buildActivity(ActivitySignup.class).setup().get();
        signup.findViewById(R.id.policyTextView).performClick();
        // With no extras, tapping the policy link makes the terms screen load R.string.policy_url.
        WebView page = (WebView) next(signup, ActivityTermsWebview.class).findViewById(R.id.termsWebView);
        assertEquals(signup.getString(R.string.policy_url), shadowOf(page).getLastLoadedUrl());

        // With a termsMainText extra, the screen loads that HTML as data instead of a URL.
        Intent intent = new Intent(signup, ActivityTermsWebview.class).putExtra("termsMainText", "<p>Terms</p>");
        page = (WebView) Robolectric.buildActivity(ActivityTermsWebview.class, intent).setup().get().findViewById(R.id.termsWebView);
        assertEquals("<p>Terms</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}
