package com.cytavio.event.metlifetour;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cytavio.event.metlifetour.Main.Activity.ActivityLikeUserList;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityTimelineDetail;
import com.cytavio.event.metlifetour.Main.Adapter.TimelineCommentAdapter;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.google.gson.JsonArray;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TimelineDetailTest extends AppTestSupport {

    @Test
    public void likeCommentDeleteAndLikeUsers() throws Exception {
        enterEvent(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTimelineDetail.class).putExtra("postId", "tl-2");
        final Activity detail = Robolectric.buildActivity(ActivityTimelineDetail.class, intent).setup().get();
        waitText(detail, "Like 0");

        detail.findViewById(R.id.heartCheckBox).performClick();
        waitText(detail, "Like 1");

        detail.findViewById(R.id.commentSendTxtView).performClick();
        assertEquals(detail.getString(R.string.comments_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.inputCommentEditText)).setText("Great lineup");
        detail.findViewById(R.id.commentSendTxtView).performClick();
        waitText(detail, "Comment 1");
        assertTrue(screenText(detail).contains("Great lineup"));

        final JsonArray comments = server.find("timeline", "_id", "tl-2").getAsJsonArray("comments");
        ((TimelineCommentAdapter.CommentDeleteListener) detail).deleteComment(comments.get(0).getAsJsonObject().get("_id").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.twoBtnDialogConfirmBtn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments.size() == 0 && ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();
        waitText(detail, "Comment 0");
        assertTrue(!screenText(detail).contains("Great lineup"));

        detail.findViewById(R.id.likeCountTxtView).performClick();
        Activity likeUsers = next(detail);
        assertTrue(likeUsers instanceof ActivityLikeUserList);
        waitText(likeUsers, "Alice");

        // A comment made ten minutes ago says so, whatever the event's zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        server.find("timeline", "_id", "tl-1").getAsJsonArray("comments").get(0).getAsJsonObject()
                .addProperty("createDt", format.format(new Date(System.currentTimeMillis() - 600000)));
        intent.putExtra("postId", "tl-1");
        waitText(Robolectric.buildActivity(ActivityTimelineDetail.class, intent).setup().get(), "10 min ago");
    }

    @Test
    public void moreBeforeTheLoadAndSavingWithNoBackgroundColour() throws Exception {
        enterEvent(true);
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).setBgColor("");
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).setBgTextColor("");
        // A post that is gone never loads; its more button does nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTimelineDetail.class).putExtra("postId", "tl-gone");
        Activity gone = Robolectric.buildActivity(ActivityTimelineDetail.class, intent).setup().get();
        gone.findViewById(R.id.timelineMoreRelative).performClick();

        intent.putExtra("postId", "tl-1");
        Activity detail = Robolectric.buildActivity(ActivityTimelineDetail.class, intent).setup().get();
        waitText(detail, "Front row please");
        detail.findViewById(R.id.timelineMainImg).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(viewText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(detail.getString(R.string.download_photo)));
    }
}
