/*
 * Shows a selectable list of chat users, each with a circular avatar, a nickname and a selector
 * icon tinted with the stored key colour when selected. Selection state lives in each
 * ChatSelectUsersModel of the list, which is kept as passed. A tap first reports the user to the
 * listener, then flips that model's flag and redraws every row, so the listener sees the model
 * before its flag changes.
 */
package com.cytavio.event.metlifetour.Main.Adapter.Chatting;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ChatSelectUsersModel;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

public class ChatUsersRecyclerAdapter extends RecyclerView.Adapter<ChatUsersRecyclerAdapter.ChatUserRecyclerHolder> {

    SharedPreferenceUtil preferenceUtil;
    Context context;
    ArrayList<ChatSelectUsersModel> users;
    /**
     * Called once on every tap with the tapped model. The adapter neither reads a result from it
     * nor waits on it.
     */
    ChatUserSelectListener listener;

    public ChatUsersRecyclerAdapter(Context context, ArrayList<ChatSelectUsersModel> users, SharedPreferenceUtil preferenceUtil, ChatUserSelectListener listener) {
        this.context = context;
        this.users = users;
        this.preferenceUtil = preferenceUtil;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChatUserRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_people, parent, false);
        ChatUserRecyclerHolder holder = new ChatUserRecyclerHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatUserRecyclerHolder holder, final int position) {
        final ChatSelectUsersModel user = users.get(position);
        // Glide's circleCropTransform crops the avatar to a circle. No placeholder or error image
        // is set here.
        Glide.with(context).load(user.getUser().getProfileUrl()).apply(RequestOptions.circleCropTransform()).into(holder.peopleImage);
        holder.nickText.setText(user.getUser().getNickname());

        holder.peopleRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: the listener runs before the flag flips, so it sees the
                // previous state through isSelected(). For example, tapping an unselected user
                // passes a model whose isSelected() is still false, and selectChange then sets it
                // to true.
                listener.selectedUser(user);
                selectChange(!user.isSelected(), position);
            }
        });

        // Both branches are needed because holders are recycled. Clearing the filter stops a tint
        // from a previously selected row carrying over to an unselected one.
        if (user.isSelected()) {
            holder.selectorImage.setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()));
        } else {
            holder.selectorImage.clearColorFilter();
        }
    }

    /**
     * Sets the flag on the model at index i, then rebinds every row with notifyDataSetChanged
     * instead of a single item, so a row whose model the listener changed is also redrawn.
     */
    private void selectChange(boolean selected, int i) {
        users.get(i).setSelected(selected);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    class ChatUserRecyclerHolder extends RecyclerView.ViewHolder {

        ImageView peopleImage, selectorImage;
        TextView nickText;
        RelativeLayout peopleRelative;

        public ChatUserRecyclerHolder(View itemView) {
            super(itemView);

            peopleRelative = itemView.findViewById(R.id.chatPeopleRelative);
            peopleImage = itemView.findViewById(R.id.chatPeopleImageView);
            nickText = itemView.findViewById(R.id.chatPeopleNickTxtView);
            selectorImage = itemView.findViewById(R.id.chatPeopleSelector);
        }
    }

    /**
     * Callback for the screen hosting the list, receiving each tapped user's model.
     */
    public interface ChatUserSelectListener {
        void selectedUser(ChatSelectUsersModel user);
    }
}
