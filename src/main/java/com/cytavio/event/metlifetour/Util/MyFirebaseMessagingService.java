package com.cytavio.event.metlifetour.Util;

import android.content.Intent;

import com.cytavio.event.metlifetour.Main.Activity.VOV.ActivityVovQuiz;
import com.cytavio.event.metlifetour.Main.Activity.VOV.ActivityVovQuizResult;
import com.cytavio.event.metlifetour.Main.Activity.VOV.ActivityVovVote;
import com.cytavio.event.metlifetour.Main.Activity.VOV.ActivityVovWebView;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * The push receiver of the event's topics: a live vote, quiz, quiz result or web page pushed by
 * the event opens its popup. The message data holds the "type" and the id under the extra name
 * that popup reads ("voteID", "quizId" or "webUrl"); any other type is ignored.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Intent intent;
        // String.valueOf turns a missing type into "null". That falls to the ignored default
        // instead of throwing in the switch.
        switch (String.valueOf(data.get("type"))) {
            case "vote":
                // A missing id key puts a null extra, so the popup gets no id.
                intent = new Intent(this, ActivityVovVote.class).putExtra("voteID", data.get("voteID"));
                break;
            case "quiz":
                intent = new Intent(this, ActivityVovQuiz.class).putExtra("quizId", data.get("quizId"));
                break;
            case "quizResult":
                intent = new Intent(this, ActivityVovQuizResult.class).putExtra("quizId", data.get("quizId"));
                break;
            case "web":
                intent = new Intent(this, ActivityVovWebView.class).putExtra("webUrl", data.get("webUrl"));
                break;
            default:
                return;
        }
        // Started from a service, so the popup needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
