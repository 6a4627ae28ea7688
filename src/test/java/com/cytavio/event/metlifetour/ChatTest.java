/*
 * Tests the chat lobby and chat room on top of the SendBird SDK. connectAs signs a user in and
 * sets their nickname, and openLobby enters the event as a user, stores the chat id in the
 * preferences and opens the lobby; each step idles the main looper so SDK callbacks finish before
 * the next one. One test picks a user in the lobby, opens the new chat and sends a text, a cropped
 * image and, through the SDK, a PDF file, then checks a reused row and the lobby list. The other
 * checks how another user's message and the date rows are laid out when the day changes.
 */
package com.cytavio.event.metlifetour;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytavio.event.metlifetour.Main.Activity.ActivityImageCrop;
import com.cytavio.event.metlifetour.Main.Activity.Chatting.ActivityChatLobby;
import com.cytavio.event.metlifetour.Main.Activity.Chatting.ActivityChatRoom;
import com.cytavio.event.metlifetour.R;
import com.sendbird.android.BaseChannel;
import com.sendbird.android.FileMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;
import com.sendbird.android.UserMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The chat stand-in is instrumented so that its message times follow Robolectric's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sendbird.android")
public class ChatTest extends AppTestSupport {

    @Test
    public void lobbyListsChatsAndAPickedUserGetsAChatWithMyTextAndImage() throws Exception {
        // This user is connected first so that the lobby has someone to list and pick.
        connectAs("acc-2", "Bob");
        ActivityController<ActivityChatLobby> lobbyController = openLobby("acc-1", "Alice");
        final ActivityChatLobby lobby = lobbyController.get();
        waitText(lobby, "Open chat");

        lobby.findViewById(R.id.newChatTxtView).performClick();
        waitText(lobby, "Bob");
        RecyclerView users = (RecyclerView) lobby.findViewById(R.id.chatUserRecycler);
        // The first row of the user list is picked, then the create button starts the chat room
        // once the channel exists.
        users.getChildAt(0).findViewById(R.id.chatPeopleRelative).performClick();
        lobby.findViewById(R.id.chatCreateTxtView).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(lobby).peekNextStartedActivity() != null;
            }
        });
        Intent roomIntent = shadowOf(lobby).getNextStartedActivity();
        assertEquals(ActivityChatRoom.class.getName(), roomIntent.getComponent().getClassName());

        ActivityChatRoom room = Robolectric.buildActivity(ActivityChatRoom.class, roomIntent).setup().get();
        // Idling lets the room finish loading its channel before the first send.
        shadowOf(getMainLooper()).idle();
        send(room, "Hello Bob");
        // Position 0 is the newest message; the first message of the chat shows the date row.
        assertMine(room, 0, "Hello Bob", true);

        room.findViewById(R.id.chatImageBtnImgView).performClick();
        Intent pick = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // A 40 by 20 PNG from the cache folder is handed back as the picked image, and the room
        // sends it through the crop screen.
        shadowOf(room).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadowOf(room).getNextStartedActivity();
        assertEquals("chatting", cropIntent.getStringExtra("from"));
        final ActivityImageCrop crop = Robolectric.buildActivity(ActivityImageCrop.class, cropIntent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) crop.findViewById(R.id.cropImageView)).getDrawable() != null;
            }
        });
        crop.findViewById(R.id.imageCropConfirmTxtView).performClick();
        // The crop's result intent holds the cropped file, whose name the room shows as the file
        // message's text.
        Intent cropped = shadowOf(crop).getResultIntent();
        shadowOf(room).receiveResult(cropIntent, Activity.RESULT_OK, cropped);
        String name = new File(cropped.getData().getPath()).getName();
        waitText(room, name);
        // The image was sent on the same day as the text, so its row shows no date.
        assertMine(room, 0, name, false);
        View thumbnail = message(room, 0).findViewById(R.id.chatThumbnailImgView);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        thumbnail.performClick();
        // Tapping the thumbnail opens a screen with the cropped file's URI as "imageUrl".
        assertEquals(cropped.getData().toString(), shadowOf(room).getNextStartedActivity().getStringExtra("imageUrl"));

        // A file of mine that is no image (sent from elsewhere) shows no thumbnail in a row that
        // showed the image.
        final File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.pdf");
        GroupChannel.getChannel(roomIntent.getStringExtra("channelUrl"), new GroupChannel.GroupChannelGetHandler() {
            @Override
            public void onResult(GroupChannel groupChannel, SendBirdException e) {
                // The file message is sent straight through the SDK on the room's channel, with a
                // PDF mime type and size 0, so the room reads it as a file that is no image.
                groupChannel.sendFileMessage(notes, notes.getName(), "application/pdf", 0, "", new BaseChannel.SendFileMessageHandler() {
                    @Override
                    public void onSent(FileMessage fileMessage, SendBirdException e) {
                    }
                });
            }
        });
        ActivityChatRoom again = Robolectric.buildActivity(ActivityChatRoom.class, roomIntent).setup().get();
        waitText(again, "notes.pdf");
        RecyclerView list = (RecyclerView) again.findViewById(R.id.chatRecycler);
        // The holder at position 1, the image message, is bound to position 0, the PDF, as the
        // list would reuse it.
        View reused = rebind(list, list.getChildViewHolder(message(again, 1)), 0);
        assertEquals("notes.pdf", ((android.widget.TextView) reused.findViewById(R.id.chatMsgTxtView)).getText().toString());
        assertEquals(View.GONE, reused.findViewById(R.id.chatThumbnailImgView).getVisibility());

        // Pausing and resuming the lobby is followed by a wait until its list holds exactly the
        // one chat made above.
        lobbyController.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) lobby.findViewById(R.id.chatListView)).getCount() == 1;
            }
        });
        assertTrue(screenText(lobby).contains("Bob"));
    }

    @Test
    public void othersMessagesHaveTheirLayoutAndADateRowWhereTheDayChanges() throws Exception {
        connectAs("u-carol", "Carol");
        connectAs("u-dave", "Dave");
        final GroupChannel[] channel = new GroupChannel[1];
        // The array holds the channel from the callback for use after it; distinct is true, and
        // the message is sent as soon as the channel exists.
        GroupChannel.createChannelWithUserIds(Collections.singletonList("u-carol"), true, new GroupChannel.GroupChannelCreateHandler() {
            @Override
            public void onResult(GroupChannel groupChannel, SendBirdException e) {
                channel[0] = groupChannel;
                groupChannel.sendUserMessage("Good morning", new BaseChannel.SendUserMessageHandler() {
                    @Override
                    public void onSent(UserMessage userMessage, SendBirdException e) {
                    }
                });
            }
        });
        shadowOf(getMainLooper()).idle();
        // Moving the looper clock on one day puts the messages sent later in the test on a new
        // day.
        shadowOf(getMainLooper()).idleFor(Duration.ofDays(1));

        openLobby("u-carol", "Carol");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityChatRoom.class)
                .putExtra("channelUrl", channel[0].getUrl()).putExtra("channelType", "group");
        ActivityChatRoom room = Robolectric.buildActivity(ActivityChatRoom.class, intent).setup().get();
        waitText(room, "Good morning");
        View others = message(room, 0);
        // A message from another user uses the layout with a profile image, and the sender's name
        // is on screen.
        assertNotNull(others.findViewById(R.id.userProfileImg));
        assertTrue(screenText(room).contains("Dave"));
        assertEquals(View.VISIBLE, others.findViewById(R.id.chatDateRelative).getVisibility());

        send(room, "Hi Dave");
        send(room, "Again");
        assertMine(room, 1, "Hi Dave", true);
        // The first reply opens the new day and so shows the date row; the second, same day, shows
        // none.
        assertMine(room, 0, "Again", false);
    }

    private static void connectAs(String userId, final String name) throws Exception {
        SendBird.connect(userId, new SendBird.ConnectHandler() {
            @Override
            public void onConnected(User user, SendBirdException e) {
                // The nickname is set only once the connection succeeds, inside its callback.
                SendBird.updateCurrentUserInfo(name, "", new SendBird.UserInfoUpdateHandler() {
                    @Override
                    public void onUpdated(SendBirdException e) {
                    }
                });
            }
        });
        // Idling runs the connect and update callbacks before the caller goes on.
        shadowOf(getMainLooper()).idle();
    }

    /** As FragmentMenu opens the lobby for a joined user with a chat id. */
    private static ActivityController<ActivityChatLobby> openLobby(String sendBirdId, String name) throws Exception {
        enterEvent(true);
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getString(R.string.preference_name), Context.MODE_PRIVATE)
                .edit().putString("sendBirdId", sendBirdId).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityChatLobby.class)
                .putExtra("userName", name).putExtra("profileImg", "");
        ActivityController<ActivityChatLobby> controller = Robolectric.buildActivity(ActivityChatLobby.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        // The controller is returned so a test can pause and resume the lobby later.
        return controller;
    }

    private static void send(final ActivityChatRoom room, final String text) throws Exception {
        ((EditText) room.findViewById(R.id.chatInputEditTxt)).setText(text);
        room.findViewById(R.id.chatSendTxtView).performClick();
        // The send counts as done once the text is on screen.
        waitText(room, text);
    }

    private static View message(ActivityChatRoom room, int position) {
        RecyclerView list = (RecyclerView) room.findViewById(R.id.chatRecycler);
        list.measure(0, 0);
        // A forced measure and layout at 1080 by 1920 makes the list bind holders for its items;
        // without a holder for the position, findViewHolderForAdapterPosition gives null and this
        // line throws.
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertMine(ActivityChatRoom room, int position, String text, boolean dateShown) {
        View row = message(room, position);
        // Only my own messages have myMessageLinear; the date row must be visible or gone as
        // dateShown says.
        assertNotNull(row.findViewById(R.id.myMessageLinear));
        assertEquals(text, ((android.widget.TextView) row.findViewById(R.id.chatMsgTxtView)).getText().toString());
        assertEquals(dateShown ? View.VISIBLE : View.GONE, row.findViewById(R.id.chatDateRelative).getVisibility());
    }
}
