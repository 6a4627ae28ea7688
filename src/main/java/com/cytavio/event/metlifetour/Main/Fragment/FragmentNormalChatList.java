/*
 * Lists the current user's SendBird group channels and lets the user pick other users to start a
 * new group chat. Channels reload on every onResume, so returning from a chat room refreshes the
 * list. Each channel is kept in one list and its display name in a parallel list at the same
 * index, which the row click relies on. Tapping the new-chat text fetches all application users
 * except the current one into the picker and shows it. Selection callbacks maintain
 * selectedUserIds, and the create text makes a channel from those IDs, hides the picker and opens
 * the new room.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.Chatting.ActivityChatRoom;
import com.cytavio.event.metlifetour.Main.Adapter.Chatting.ChatUsersRecyclerAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ChatSelectUsersModel;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.sendbird.android.ApplicationUserListQuery;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.GroupChannelListQuery;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's group chats, and the user picker that starts a new one.
 */
public class FragmentNormalChatList extends Fragment implements View.OnClickListener, ChatUsersRecyclerAdapter.ChatUserSelectListener {

    Context context;
    ListView chatListView;
    LinearLayout chatUserSelectLinear;
    /**
     * Parallel to channelNames: index i of both describes the same channel, so the two lists are
     * always cleared and filled together.
     */
    ArrayList<GroupChannel> channels = new ArrayList<>();
    /**
     * Backing list of the ArrayAdapter; changes to it show only after notifyDataSetChanged.
     */
    ArrayList<String> channelNames = new ArrayList<>();
    ArrayAdapter<String> channelAdapter;
    /**
     * Users offered in the picker, never including the current user.
     */
    ArrayList<ChatSelectUsersModel> users = new ArrayList<>();
    /**
     * IDs chosen in the picker; the create action sends exactly this list.
     */
    ArrayList<String> selectedUserIds = new ArrayList<>();
    ChatUsersRecyclerAdapter usersAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_chat_list, container, false);
        context = getActivity();

        chatListView = (ListView) view.findViewById(R.id.chatListView);
        channelAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, channelNames);
        chatListView.setAdapter(channelAdapter);
        chatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes channels directly because the list view shows channelNames in
                // the same order.
                openRoom(channels.get(position).getUrl());
            }
        });

        chatUserSelectLinear = (LinearLayout) view.findViewById(R.id.chatUserSelectLinear);
        RecyclerView chatUserRecycler = (RecyclerView) view.findViewById(R.id.chatUserRecycler);
        chatUserRecycler.setLayoutManager(new LinearLayoutManager(context));
        usersAdapter = new ChatUsersRecyclerAdapter(context, users, new SharedPreferenceUtil(context), this);
        chatUserRecycler.setAdapter(usersAdapter);

        ((TextView) view.findViewById(R.id.newChatTxtView)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.chatCreateTxtView)).setOnClickListener(this);
        return view;
    }

    /**
     * Loading here rather than in onCreateView refreshes the list each time the fragment comes
     * back into view, for example after leaving a chat room.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadChannels();
    }

    /**
     * Fetches the first batch from a new group channel list query; on an error the existing list
     * stays as it is.
     */
    private void loadChannels() {
        GroupChannel.createMyGroupChannelListQuery().next(new GroupChannelListQuery.GroupChannelListQueryResultHandler() {
            @Override
            public void onResult(List<GroupChannel> list, SendBirdException e) {
                if (e != null) {
                    Log.e("groupChannelList", e.getMessage() + "");
                    return;
                }
                channels.clear();
                channelNames.clear();
                for (GroupChannel channel : list) {
                    // Group chats have no name: they are shown by the other members' nicknames.
                    StringBuilder names = new StringBuilder();
                    for (User member : channel.getMembers()) {
                        // Skipping the current user means a two-person chat shows only the other
                        // person's nickname, and a chat with no other members gets an empty name.
                        if (!member.getUserId().equals(SendBird.getCurrentUser().getUserId())) {
                            // The separator is added only once the builder already holds a name,
                            // so members A and B give "A, B" with no leading comma.
                            names.append(names.length() > 0 ? ", " : "").append(member.getNickname());
                        }
                    }
                    channels.add(channel);
                    channelNames.add(names.toString());
                }
                channelAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches the first batch of application users and opens the picker, resetting any earlier
     * selection so old IDs are not carried into a new chat.
     */
    private void loadUsers() {
        SendBird.createApplicationUserListQuery().next(new ApplicationUserListQuery.UserListQueryResultHandler() {
            @Override
            public void onResult(List<User> list, SendBirdException e) {
                if (e != null) {
                    Log.e("userList", e.getMessage() + "");
                    return;
                }
                users.clear();
                // Cleared together with users so the selection matches the freshly built rows.
                selectedUserIds.clear();
                for (User user : list) {
                    if (!user.getUserId().equals(SendBird.getCurrentUser().getUserId())) {
                        users.add(new ChatSelectUsersModel(user));
                    }
                }
                usersAdapter.notifyDataSetChanged();
                chatUserSelectLinear.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Opens the chat room screen for a channel URL; both group entry points use it, with the
     * channel type fixed to group.
     */
    private void openRoom(String channelUrl) {
        Intent intent = new Intent(context, ActivityChatRoom.class);
        intent.putExtra("channelUrl", channelUrl);
        intent.putExtra("channelType", "group");
        startActivity(intent);
    }

    @Override
    public void selectedUser(ChatSelectUsersModel user) {
        // Called before the adapter flips the flag, so isSelected() is still the old state.
        if (user.isSelected()) {
            selectedUserIds.remove(user.getUser().getUserId());
        } else {
            // A user tapped twice is added and then removed, leaving the list as it was.
            selectedUserIds.add(user.getUser().getUserId());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newChatTxtView:
                loadUsers();
                break;
            case R.id.chatCreateTxtView:
                // Creating needs at least one other user; with none selected the tap does nothing.
                if (selectedUserIds.isEmpty()) {
                    return;
                }
                // The true argument is SendBird's distinct flag, so creating with the same set of
                // users may return the existing channel instead of a new one.
                GroupChannel.createChannelWithUserIds(selectedUserIds, true, new GroupChannel.GroupChannelCreateHandler() {
                    @Override
                    public void onResult(GroupChannel groupChannel, SendBirdException e) {
                        if (e != null) {
                            Log.e("createChannel", e.getMessage() + "");
                            return;
                        }
                        // On success the picker is hidden and the room opened; on an error the
                        // picker stays open with the selection kept.
                        chatUserSelectLinear.setVisibility(View.GONE);
                        openRoom(groupChannel.getUrl());
                    }
                });
                break;
        }
    }
}
