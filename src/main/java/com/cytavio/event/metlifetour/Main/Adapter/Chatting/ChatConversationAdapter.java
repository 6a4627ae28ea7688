/*
 * Binds a list of SendBird messages to two row layouts. Messages whose sender is the current
 * SendBird user use the own-message layout; all others use the conversation layout with avatar and
 * nickname. getItemViewType picks the layout by comparing sender IDs, onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder fills the time, an optional day header, and the text
 * or file content. Each row's day header and sender grouping are decided by comparing it with the
 * element at position + 1, which the code treats as the earlier message. The list is kept as
 * passed, not copied, so changes the caller makes to it show after the adapter is notified.
 */
package com.cytavio.event.metlifetour.Main.Adapter.Chatting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.FileMessage;
import com.sendbird.android.SendBird;
import com.sendbird.android.UserMessage;
import com.cytavio.event.metlifetour.Main.Activity.ActivityImageView;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ChatConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two values are arbitrary distinct ints. Only their equality matters, across
     * getItemViewType and the switches in onCreateViewHolder and onBindViewHolder.
     */
    private static final int VIEW_TYPE_USER_MESSAGE = 10;
    private static final int VIEW_TYPE_MY_MESSAGE = 20;
    SharedPreferenceUtil preferenceUtil;
    Context context;
    /**
     * Positions index straight into this list, and position + 1 is read as the neighbouring
     * earlier message for day headers and grouping.
     */
    ArrayList<BaseMessage> messages;

    public ChatConversationAdapter(Context context, ArrayList<BaseMessage> array, SharedPreferenceUtil preferenceUtil) {
        this.context = context;
        this.messages = array;
        this.preferenceUtil = preferenceUtil;
    }

    @Override
    public int getItemViewType(int position) {
        // UserMessage and FileMessage are each checked for the sender. Any other BaseMessage
        // subtype falls through to the other-user layout at the end.
        if (messages.get(position) instanceof UserMessage) {
            UserMessage message = (UserMessage)messages.get(position);
            // The sender's user ID is compared with the current SendBird user's ID using equals,
            // and a match picks the own-message layout. The same comparison is repeated for file
            // messages below.
            if (SendBird.getCurrentUser().getUserId().equals(message.getSender().getUserId())) {
                return VIEW_TYPE_MY_MESSAGE;
            } else {
                return VIEW_TYPE_USER_MESSAGE;
            }
        } else if (messages.get(position) instanceof FileMessage) {
            FileMessage message = (FileMessage)messages.get(position);
            if (SendBird.getCurrentUser().getUserId().equals(message.getSender().getUserId())) {
                return VIEW_TYPE_MY_MESSAGE;
            }
            return VIEW_TYPE_USER_MESSAGE;
        }
        return VIEW_TYPE_USER_MESSAGE;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to its own layout and holder class. onBindViewHolder casts by the
        // same type, so any new type needs a case both here and there.
        switch (viewType) {
            case VIEW_TYPE_MY_MESSAGE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_mymessage, parent, false);
                return new MyMessageHolder(view);
            }
            case VIEW_TYPE_USER_MESSAGE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_conversation, parent, false);
                return new ChatConversationHolder(view);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseMessage message = messages.get(position);
        // The formatters are built on each bind. The date pattern gives year.month.day with a
        // zero-padded month and day. The time pattern gives an AM/PM marker before a 12-hour time,
        // so a message at 15:05 shows as PM 3:05 in an English locale.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        SimpleDateFormat sdfTime = new SimpleDateFormat("a h:mm", Locale.getDefault());

        // Dispatch uses the holder's own view type, which is the value getItemViewType returned
        // for this position, so the casts below match the holder created for it. In own-message
        // rows, the bubble background is tinted with the stored key colour using SRC_IN, which
        // keeps the drawable's shape but replaces its colour. Color.parseColor throws
        // IllegalArgumentException for a stored string it cannot parse.
        switch (holder.getItemViewType()) {
            //내 메세지
            case VIEW_TYPE_MY_MESSAGE:
                ((MyMessageHolder) holder).messageText.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
                ((MyMessageHolder) holder).messageText.setTextColor(Color.parseColor(preferenceUtil.getKeyTextColor()));
                // getCreatedAt is epoch milliseconds, and DateFormat.format accepts the long as a
                // Number and formats it as that instant.
                long time = message.getCreatedAt();
                ((MyMessageHolder)holder).myChatTimeText.setText(sdfTime.format(time));

                //시간차 계산해서 다르면 날만 달라져야한다.
                if (position == messages.size() - 1) {
                    // The last element has no earlier neighbour to compare with, so it always
                    // shows its day header.
                    Date date = new Date(message.getCreatedAt());
                    ((MyMessageHolder)holder).dateText.setText(sdfDate.format(date));
                    ((MyMessageHolder) holder).dateRelative.setVisibility(View.VISIBLE);
                } else {
                    // Otherwise the header is shown only when this message's formatted day differs
                    // from that of the message at position + 1. Comparing formatted strings
                    // compares calendar days in the default time zone, so messages at 23:50 and
                    // 00:10 get a header between them even though only minutes apart. If positions
                    // 0 and 1 fall on the same day, row 0 hides its header.
                    Date previousDate = new Date(messages.get(position + 1).getCreatedAt());
                    Date messageDate = new Date(message.getCreatedAt());
                    String messageDay = sdfDate.format(messageDate);
                    String previousDay = sdfDate.format(previousDate);
                    if (messageDay.equals(previousDay)) {
                        ((MyMessageHolder) holder).dateRelative.setVisibility(View.GONE);
                    } else {
                        ((MyMessageHolder)holder).dateText.setText(sdfDate.format(messageDate));
                        ((MyMessageHolder)holder).dateRelative.setVisibility(View.VISIBLE);
                    }
                }

                // Text messages and files that are no image hide the thumbnail so a recycled image
                // row does not keep its picture.
                if (message instanceof UserMessage) {
                    String chatMsg = ((UserMessage)message).getMessage();
                    ((MyMessageHolder)holder).messageText.setText(chatMsg);
                    ((MyMessageHolder)holder).messageText.setTextColor(Color.parseColor(preferenceUtil.getKeyTextColor()));
                    ((MyMessageHolder)holder).thumbnailImage.setVisibility(View.GONE);
                } else if (message instanceof FileMessage) {
                    // A file message shows its file name as the text, and only types starting with
                    // "image" also get a thumbnail.
                    FileMessage fileMessage = (FileMessage) message;
                    final String imageUrl = fileMessage.getUrl();
                    // Lower-casing before startsWith means a type such as "Image/PNG" also matches
                    // "image".
                    String fileType = fileMessage.getType().toLowerCase();

                    if (fileType.startsWith("image")) {
                        // The first thumbnail in the list is preferred. When the list is empty,
                        // the full file URL is loaded instead. Both loads show the
                        // x_btn_gray_circle drawable if loading fails.
                        ArrayList<FileMessage.Thumbnail> thumbnails = (ArrayList<FileMessage.Thumbnail>)fileMessage.getThumbnails();

                        if (thumbnails.size() > 0) {
                            Glide.with(context)
                                    .load(thumbnails.get(0).getUrl())
                                    .apply(RequestOptions.errorOf(R.drawable.x_btn_gray_circle))
                                    .into((((MyMessageHolder)holder).thumbnailImage));
                        } else {
                            Glide.with(context)
                                    .load(fileMessage.getUrl())
                                    .apply(RequestOptions.errorOf(R.drawable.x_btn_gray_circle))
                                    .into((((MyMessageHolder)holder).thumbnailImage));
                        }
                        (((MyMessageHolder)holder).thumbnailImage).setVisibility(View.VISIBLE);
                        (((MyMessageHolder)holder).thumbnailImage).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The viewer always receives the file's own URL under the
                                // "imageUrl" extra, even when the row displays a thumbnail URL.
                                Intent intent = new Intent(context, ActivityImageView.class);
                                intent.putExtra("imageUrl", imageUrl);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        (((MyMessageHolder)holder).thumbnailImage).setVisibility(View.GONE);
                    }
                    (((MyMessageHolder)holder).messageText).setText(fileMessage.getName());
                }
                break;
            // For other users' rows, the thumbnail is hidden first so that only image files show
            // it again, and the send time is made visible on every bind.
            case VIEW_TYPE_USER_MESSAGE:
                //남의 메세지
                ((ChatConversationHolder) holder).thumbnailImage.setVisibility(View.GONE);
                long postTime = message.getCreatedAt();
                ((ChatConversationHolder)holder).sendTimeText.setText(sdfTime.format(postTime));
                ((ChatConversationHolder)holder).sendTimeText.setVisibility(View.VISIBLE);

                //시간차 계산해서 다르면 날만 달라져야한다.
                if (position == messages.size() - 1) {
                    // The same day-header rule as for own-message rows, applied to this holder's
                    // views: the last element always shows its day, and other rows show it only
                    // when the day changes from position + 1.
                    Date date = new Date(message.getCreatedAt());
                    ((ChatConversationHolder)holder).dateText.setText(sdfDate.format(date));
                    ((ChatConversationHolder)holder).dateRelative.setVisibility(View.VISIBLE);
                } else {
                    Date previousDate = new Date(messages.get(position + 1).getCreatedAt());
                    Date messageDate = new Date(message.getCreatedAt());
                    String messageDay = sdfDate.format(messageDate);
                    String previousDay = sdfDate.format(previousDate);
                    if (messageDay.equals(previousDay)) {
                        ((ChatConversationHolder) holder).dateRelative.setVisibility(View.GONE);
                    } else {
                        ((ChatConversationHolder)holder).dateText.setText(sdfDate.format(messageDate));
                        ((ChatConversationHolder)holder).dateRelative.setVisibility(View.VISIBLE);
                    }
                }

                // Text messages load the sender's avatar with Glide, cropped to a circle, with the
                // basic profile icon on error. The nickname and the text come from the same
                // message.
                if (message instanceof UserMessage) {
                    String chatMsg = ((UserMessage)message).getMessage();
                    Glide.with(context).load(((UserMessage) message).getSender().getProfileUrl()).apply(RequestOptions.errorOf(R.drawable.profile_icon_basic).circleCrop()).into(((ChatConversationHolder)holder).profileImage);
                    ((ChatConversationHolder)holder).nicknameText.setText(((UserMessage)message).getSender().getNickname());
                    ((ChatConversationHolder)holder).messageText.setText(chatMsg);

                    //메세지 관련 처리
                    if (position < messages.size() -1) {
                        // Consecutive messages from one sender are grouped. When the message at
                        // position + 1 has the same sender ID, the nickname is set to GONE and the
                        // avatar to INVISIBLE, so the avatar still keeps its space and the bubble
                        // does not shift. For example, if rows 2 and 3 come from one user, row 2
                        // hides its name and avatar while row 3 keeps them. The last element
                        // always shows both.
                        if (messages.get(position + 1) instanceof UserMessage) {
                            UserMessage previousMsg = (UserMessage)messages.get(position + 1);
                            if (previousMsg.getSender().getUserId().equals(((UserMessage) message).getSender().getUserId())) {
                                (((ChatConversationHolder)holder).nicknameText).setVisibility(View.GONE);
                                (((ChatConversationHolder)holder).profileImage).setVisibility(View.INVISIBLE);
                            } else {
                                (((ChatConversationHolder)holder).nicknameText).setVisibility(View.VISIBLE);
                                (((ChatConversationHolder)holder).profileImage).setVisibility(View.VISIBLE);
                            }
                        } else if (messages.get(position + 1) instanceof FileMessage) {
                            // When the neighbour is a file message, it is grouped by its sender ID
                            // in the same way as a text neighbour.
                            FileMessage previousMsg = (FileMessage)messages.get(position + 1);
                            if (previousMsg.getSender().getUserId().equals(((UserMessage) message).getSender().getUserId())) {
                                (((ChatConversationHolder)holder).nicknameText).setVisibility(View.GONE);
                                (((ChatConversationHolder)holder).profileImage).setVisibility(View.INVISIBLE);
                            } else {
                                (((ChatConversationHolder)holder).nicknameText).setVisibility(View.VISIBLE);
                                (((ChatConversationHolder)holder).profileImage).setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        (((ChatConversationHolder)holder).nicknameText).setVisibility(View.VISIBLE);
                        (((ChatConversationHolder)holder).profileImage).setVisibility(View.VISIBLE);
                    }
                } else if (message instanceof FileMessage) {
                    // File messages from others follow the same image handling as own file
                    // messages. Non-image files stay without a thumbnail because of the reset at
                    // the top of this case.
                    FileMessage fileMessage = (FileMessage) message;
                    final String imageUrl = fileMessage.getUrl();
                    String fileType = fileMessage.getType().toLowerCase();

                    if (fileType.startsWith("image")) {
                        // Same fallback as for own messages: first thumbnail, else the full URL,
                        // with the gray circle drawable on a load error.
                        ArrayList<FileMessage.Thumbnail> thumbnails = (ArrayList<FileMessage.Thumbnail>)fileMessage.getThumbnails();

                        if (thumbnails.size() > 0) {
                            Glide.with(context)
                                    .load(thumbnails.get(0).getUrl())
                                    .apply(RequestOptions.errorOf(R.drawable.x_btn_gray_circle))
                                    .into((((ChatConversationHolder)holder).thumbnailImage));
                        } else {
                            Glide.with(context)
                                    .load(fileMessage.getUrl())
                                    .apply(RequestOptions.errorOf(R.drawable.x_btn_gray_circle))
                                    .into((((ChatConversationHolder)holder).thumbnailImage));
                        }
                        (((ChatConversationHolder)holder).thumbnailImage).setVisibility(View.VISIBLE);
                        (((ChatConversationHolder)holder).thumbnailImage).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // As for own rows, the full-size viewer gets the original file
                                // URL, not the thumbnail URL.
                                Intent intent = new Intent(context, ActivityImageView.class);
                                intent.putExtra("imageUrl", imageUrl);
                                context.startActivity(intent);
                            }
                        });
                    }

                    (((ChatConversationHolder)holder).nicknameText).setText(fileMessage.getSender().getNickname());
                    (((ChatConversationHolder)holder).messageText).setText(fileMessage.getName());
                    // The avatar is loaded for file rows too, before the grouping check below
                    // decides whether it stays visible.
                    Glide.with(context).load(fileMessage.getSender().getProfileUrl()).apply(RequestOptions.errorOf(R.drawable.profile_icon_basic).circleCrop()).into(((ChatConversationHolder)holder).profileImage);

                    // Grouping compares the file sender's ID with the neighbour's sender, whether
                    // that neighbour is a text or a file message. The last element always shows
                    // the name and avatar.
                    if (position < messages.size() -1) {
                        if (messages.get(position + 1) instanceof UserMessage) {
                            UserMessage previousMsg = (UserMessage)messages.get(position + 1);
                            if (previousMsg.getSender().getUserId().equals(fileMessage.getSender().getUserId())) {
                                (((ChatConversationHolder)holder).nicknameText).setVisibility(View.GONE);
                                (((ChatConversationHolder)holder).profileImage).setVisibility(View.INVISIBLE);
                            } else {
                                (((ChatConversationHolder)holder).nicknameText).setVisibility(View.VISIBLE);
                                (((ChatConversationHolder)holder).profileImage).setVisibility(View.VISIBLE);
                            }
                        } else if (messages.get(position + 1) instanceof FileMessage) {
                            FileMessage previousMsg = (FileMessage)messages.get(position + 1);
                            if (previousMsg.getSender().getUserId().equals(fileMessage.getSender().getUserId())) {
                                (((ChatConversationHolder)holder).nicknameText).setVisibility(View.GONE);
                                (((ChatConversationHolder)holder).profileImage).setVisibility(View.INVISIBLE);
                            } else {
                                (((ChatConversationHolder)holder).nicknameText).setVisibility(View.VISIBLE);
                                (((ChatConversationHolder)holder).profileImage).setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        (((ChatConversationHolder)holder).nicknameText).setVisibility(View.VISIBLE);
                        (((ChatConversationHolder)holder).profileImage).setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per element of the list shared with the caller.
        return messages.size();
    }

    /**
     * Holder for the current user's messages. It has no avatar or nickname views, only a day
     * header, text, time and thumbnail.
     */
    class MyMessageHolder extends RecyclerView.ViewHolder {
        RelativeLayout dateRelative;
        LinearLayout myMessageLayout;
        ImageView thumbnailImage;
        TextView dateText, messageText, myChatTimeText;

        public MyMessageHolder(View itemView) {
            super(itemView);

            dateRelative = (RelativeLayout)itemView.findViewById(R.id.chatDateRelative);
            myMessageLayout = (LinearLayout)itemView.findViewById(R.id.myMessageLinear);
            thumbnailImage = (ImageView)itemView.findViewById(R.id.chatThumbnailImgView);
            dateText = (TextView)itemView.findViewById(R.id.chatDateTxtView);
            messageText = (TextView)itemView.findViewById(R.id.chatMsgTxtView);
            myChatTimeText = (TextView)itemView.findViewById(R.id.myChatTimeTxtView);
        }
    }

    /**
     * Holder for other users' messages, adding avatar, nickname and send-time views. The day
     * header, thumbnail and text are looked up by the same IDs as in the own-message holder, but
     * inside a different layout.
     */
    class ChatConversationHolder extends RecyclerView.ViewHolder {
        RelativeLayout dateRelative;
        ImageView profileImage, thumbnailImage;
        TextView dateText, nicknameText, messageText, sendTimeText;

        public ChatConversationHolder(View itemView) {
            super(itemView);

            dateRelative = (RelativeLayout)itemView.findViewById(R.id.chatDateRelative);
            profileImage = (ImageView)itemView.findViewById(R.id.userProfileImg);
            dateText = (TextView)itemView.findViewById(R.id.chatDateTxtView);
            nicknameText = (TextView)itemView.findViewById(R.id.chatterNickTxtView);
            thumbnailImage = (ImageView)itemView.findViewById(R.id.chatThumbnailImgView);
            messageText = (TextView)itemView.findViewById(R.id.chatMsgTxtView);
            sendTimeText = (TextView)itemView.findViewById(R.id.chatSendTimeTxtView);


        }
    }
}
