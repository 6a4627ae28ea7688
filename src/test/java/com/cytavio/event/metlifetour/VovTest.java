/*
 * Checks the vote, quiz, quiz result and web popups that pushed messages open. deliver builds a
 * RemoteMessage from a type and one id extra and passes it to a newly created
 * MyFirebaseMessagingService. push then opens the activity the app started in response, while
 * start opens a screen directly with an id extra. Results are read from dialogs, toasts and server
 * rows. Before each vote, the stored completedVoteId is removed from the app's preferences. Tests
 * that stop the server start it again at the end.
 */
package com.cytavio.event.metlifetour;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cytavio.event.metlifetour.Main.Activity.VOV.ActivityVovQuiz;
import com.cytavio.event.metlifetour.Main.Activity.VOV.ActivityVovQuizResult;
import com.cytavio.event.metlifetour.Main.Activity.VOV.ActivityVovVote;
import com.cytavio.event.metlifetour.Main.Activity.VOV.ActivityVovWebView;
import com.cytavio.event.metlifetour.Util.MyFirebaseMessagingService;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.cytavio.event.metlifetour.PointShopTest.dialogShows;
import static com.cytavio.event.metlifetour.PointShopTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VovTest extends AppTestSupport {

    static <T extends Activity> T start(Class<T> screen, String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, id);
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the app's push receiver a message, as the push service would. */
    static void deliver(String type, String key, String id) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString(key, id);
        // The service is created through Robolectric so it has a context, then receives the
        // message as it would from the push service.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    /** The popup that a pushed message opens. */
    static <T extends Activity> T push(Class<T> screen, String type, String key, String id) {
        deliver(type, key, id);
        // The intent the service started is opened as the given screen. getNextStartedActivity
        // gives null if the message started nothing.
        return open(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens the song vote afresh, picks Night Train and sends it. */
    static ActivityVovVote vote() throws Exception {
        // Removing completedVoteId makes each call start with no completed vote stored, whatever
        // an earlier call sent.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getString(R.string.preference_name), Context.MODE_PRIVATE)
                .edit().remove("completedVoteId").commit();
        ActivityVovVote vote = push(ActivityVovVote.class, "vote", "voteID", "vote-song");
        waitText(vote, "Night Train");
        // Row 1 is the second choice. The first test expects it to be saved as ch-b.
        row((RecyclerView) vote.findViewById(R.id.vovVoteRecyclerView), 1).performClick();
        return vote;
    }

    @Test
    public void voteOnceThenAgainOrAfterItCloses() throws Exception {
        enterEvent(true);
        ActivityVovVote vote = vote();
        vote.findViewById(R.id.sendVoteTxtView).performClick();
        waitFor(dialogShows(R.string.vov_vote_success));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();
        assertTrue(vote.isFinishing());
        // The first answer in the server's vote row must hold the chosen choice id.
        assertEquals("ch-b", server.find("votes", "_id", "vote-song").getAsJsonArray("answers").get(0).getAsJsonObject().get("choiceId").getAsString());

        // Without a stored key colour the dialogs keep their own.
        new SharedPreferenceUtil(vote).setKeyColor("");
        // A second send by the same user must give the already-voted dialog.
        vote = vote();
        vote.findViewById(R.id.sendVoteTxtView).performClick();
        waitFor(dialogShows(R.string.vov_vote_already));

        vote = vote();
        // With the vote marked closed on the server, a send gives the ended dialog. The flag is
        // set back to false afterwards.
        server.find("votes", "_id", "vote-song").addProperty("closed", true);
        vote.findViewById(R.id.sendVoteTxtView).performClick();
        waitFor(dialogShows(R.string.vov_quiz_end));
        server.find("votes", "_id", "vote-song").addProperty("closed", false);
    }

    @Test
    public void answerAQuizAndReadItsResult() throws Exception {
        enterEvent(true);
        ActivityVovQuiz quiz = push(ActivityVovQuiz.class, "quiz", "quizId", "quiz-year");
        // The quiz loads with its point value. Choosing row 1 submits an answer and shows the
        // upload success dialog.
        waitText(quiz, "(10 points)");
        row((RecyclerView) quiz.findViewById(R.id.vovQuizRecyclerView), 1).performClick();
        waitFor(dialogShows(R.string.upload_success));

        ActivityVovQuizResult result = push(ActivityVovQuizResult.class, "quizResult", "quizId", "quiz-year");
        waitText(result, "When did the festival start?");
        // The result must show one answer at 50%, a score of 10, and the correct-answer image by
        // its resource id.
        assertTrue(screenText(result).contains("1 (50%)"));
        assertTrue(screenText(result).contains("My score\n10"));
        assertEquals(R.drawable.vov_quiz_correct,
                shadowOf(((ImageView) result.findViewById(R.id.quizCorrectImgView)).getDrawable()).getCreatedFromResId());

        // Opening quiz-old must give the ended dialog.
        start(ActivityVovQuiz.class, "quizId", "quiz-old");
        waitFor(dialogShows(R.string.vov_quiz_end));
    }

    @Test
    public void aVoteStaysOpenWhenOnlyALongerIdIsDone() throws Exception {
        enterEvent(true);
        // The stored id only starts with vote-song, so it must not count as this vote being done,
        // and the screen stays open.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getString(R.string.preference_name), Context.MODE_PRIVATE)
                .edit().putString("completedVoteId", "vote-song-old").commit();
        ActivityVovVote vote = push(ActivityVovVote.class, "vote", "voteID", "vote-song");
        waitText(vote, "Night Train");
        assertFalse(vote.isFinishing());
    }

    @Test
    public void aPopupThatCannotLoadClosesWithAMessage() throws Exception {
        enterEvent(true);
        Class[] screens = {ActivityVovVote.class, ActivityVovQuiz.class, ActivityVovQuizResult.class};
        // The first pass runs with the server up and the second with it stopped. In both, each
        // screen must finish with the failure toast.
        for (int down = 0; down < 2; down++) {
            if (down == 1) {
                server.stop();
            }
            for (Class screen : screens) {
                // An id the server does not know answers 404; a stopped server fails the request.
                final Activity activity = start(screen, screen == ActivityVovVote.class ? "voteID" : "quizId", "gone");
                waitFor(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return activity.isFinishing();
                    }
                });
                assertEquals(activity.getString(R.string.forgot_pw_fail), ShadowToast.getTextOfLatestToast());
            }
        }
        // Restarts the server stopped in the second pass.
        startServer();
    }

    @Test
    public void aGuestIsAskedToLogIn() throws Exception {
        // As a guest with no key colour, each popup asks for login, and confirming that dialog
        // must finish it.
        enterEvent(false);
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).setKeyColor("");
        Class[] screens = {ActivityVovVote.class, ActivityVovQuiz.class, ActivityVovQuizResult.class};
        for (Class screen : screens) {
            Activity activity = start(screen, screen == ActivityVovVote.class ? "voteID" : "quizId", "quiz-year");
            waitFor(dialogShows(R.string.required_login));
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void webPopupLoadsItsAddressAndAnotherPushOpensNothing() {
        ActivityVovWebView web = push(ActivityVovWebView.class, "web", "webUrl", "example.com");
        assertEquals("http://example.com", shadowOf((WebView) web.findViewById(R.id.vovWebView)).getLastLoadedUrl());
        // A push of type chat, even with a webUrl, must start no activity.
        deliver("chat", "webUrl", "example.com");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
