/*
 * Opens one SendBird channel and keeps its messages in a newest-first list that
 * ChatConversationAdapter reads by reference. onCreate looks up the channel by URL, as an open
 * channel that must also be entered or as a group channel. Only then does loadMessages store it
 * and fetch the latest 30 messages. Sent text and images are put at index 0 through addMessage,
 * but only once the server confirms them. An image goes through two activity results: a gallery
 * pick (1300), then a crop in ActivityImageCrop (1301), whose output file is uploaded.
 */
package com.cytavio.event.metlifetour.Main.Activity.Chatting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.ActivityImageCrop;
import com.cytavio.event.metlifetour.Main.Adapter.Chatting.ChatConversationAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.FileMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.OpenChannel;
import com.sendbird.android.PreviousMessageListQuery;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.UserMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A chat room of the channel in the "channelUrl" extra ("channelType" open or group): its
 * messages, newest at the bottom, and sending text and images (picked, then cropped by
 * ActivityImageCrop).
 */
public class ActivityChatRoom extends AppCompatActivity implements View.OnClickListener {

    RecyclerView chatRecycler;
    EditText chatInputEditTxt;
    /**
     * Set by loadMessages once the lookup, and for open channels the enter step, has succeeded.
     * Both send paths use it.
     */
    BaseChannel channel;
    /**
     * Index 0 is the newest message. The adapter holds this same list, so every change here must
     * be followed by a notify call.
     */
    ArrayList<BaseMessage> messages = new ArrayList<>();
    ChatConversationAdapter conversationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);

        chatRecycler = (RecyclerView) findViewById(R.id.chatRecycler);
        // The adapter reads position + 1 as the earlier message, so the list holds newest first
        // and is laid out from the bottom.
        chatRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        conversationAdapter = new ChatConversationAdapter(this, messages, new SharedPreferenceUtil(this));
        chatRecycler.setAdapter(conversationAdapter);
        chatInputEditTxt = (EditText) findViewById(R.id.chatInputEditTxt);
        ((TextView) findViewById(R.id.chatSendTxtView)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.chatImageBtnImgView)).setOnClickListener(this);

        String channelUrl = getIntent().getStringExtra("channelUrl");
        // Any channelType other than exactly "open", null included, takes the group-channel path.
        if ("open".equals(getIntent().getStringExtra("channelType"))) {
            OpenChannel.getChannel(channelUrl, new OpenChannel.OpenChannelGetHandler() {
                @Override
                public void onResult(final OpenChannel openChannel, SendBirdException e) {
                    if (e != null) {
                        Log.e("getOpenChannel", e.getMessage() + "");
                        return;
                    }
                    // Only open channels go through an enter step before loading; the group path
                    // below loads messages as soon as the channel is fetched.
                    openChannel.enter(new OpenChannel.OpenChannelEnterHandler() {
                        @Override
                        public void onResult(SendBirdException e) {
                            if (e != null) {
                                Log.e("enterOpenChannel", e.getMessage() + "");
                                return;
                            }
                            loadMessages(openChannel);
                        }
                    });
                }
            });
        } else {
            GroupChannel.getChannel(channelUrl, new GroupChannel.GroupChannelGetHandler() {
                @Override
                public void onResult(GroupChannel groupChannel, SendBirdException e) {
                    if (e != null) {
                        Log.e("getGroupChannel", e.getMessage() + "");
                        return;
                    }
                    loadMessages(groupChannel);
                }
            });
        }
    }

    private void loadMessages(BaseChannel baseChannel) {
        channel = baseChannel;
        // Asks for 30 messages with reverse set to true, which returns them newest first. That
        // matches the order of the list and the bottom-anchored layout. addAll appends them after
        // any messages already in the list.
        channel.createPreviousMessageListQuery().load(30, true, new PreviousMessageListQuery.MessageListQueryResult() {
            @Override
            public void onResult(List<BaseMessage> list, SendBirdException e) {
                if (e != null) {
                    Log.e("previousMessages", e.getMessage() + "");
                    return;
                }
                messages.addAll(list);
                conversationAdapter.notifyDataSetChanged();
            }
        });
    }

    private void addMessage(BaseMessage message) {
        // Inserting at 0 puts the newest message in the bottom row of the reversed layout, and
        // scrollToPosition(0) brings it into view. A full notifyDataSetChanged also redraws the
        // message next to it, which the adapter draws by looking at position + 1.
        messages.add(0, message);
        conversationAdapter.notifyDataSetChanged();
        chatRecycler.scrollToPosition(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chatSendTxtView:
                String text = chatInputEditTxt.getText().toString();
                // Text that is empty or only whitespace is not sent. Other text is sent as typed,
                // without trimming.
                if ("".equals(text.trim())) {
                    return;
                }
                channel.sendUserMessage(text, new BaseChannel.SendUserMessageHandler() {
                    @Override
                    public void onSent(UserMessage userMessage, SendBirdException e) {
                        if (e != null) {
                            Log.e("sendUserMessage", e.getMessage() + "");
                            return;
                        }
                        // The input is cleared only after the server confirms, so a failed send
                        // keeps the typed text for another try.
                        chatInputEditTxt.setText("");
                        addMessage(userMessage);
                    }
                });
                break;
            case R.id.chatImageBtnImgView:
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                // Request codes 1300 (pick) and 1301 (crop) are matched in onActivityResult below.
                startActivityForResult(pickIntent, 1300);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop ends here, before data is read, since data can then be null.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1300:
                Intent cropIntent = new Intent(this, ActivityImageCrop.class);
                // Passes the picked content URI on to the crop screen, with "from" set to
                // "chatting". The crop's result intent is read at 1301 as a URI whose getPath
                // names a local file.
                cropIntent.putExtra("photoFile", data.getData());
                cropIntent.putExtra("from", "chatting");
                startActivityForResult(cropIntent, 1301);
                break;
            case 1301:
                File imageFile = new File(data.getData().getPath());
                // Uploads the cropped file under its own name, with MIME type "image/jpeg" and the
                // empty string as the message's custom data. The size is File.length() narrowed to
                // int.
                channel.sendFileMessage(imageFile, imageFile.getName(), "image/jpeg", (int) imageFile.length(), "", new BaseChannel.SendFileMessageHandler() {
                    @Override
                    public void onSent(FileMessage fileMessage, SendBirdException e) {
                        if (e != null) {
                            Log.e("sendFileMessage", e.getMessage() + "");
                            return;
                        }
                        addMessage(fileMessage);
                    }
                });
                break;
        }
    }
}
