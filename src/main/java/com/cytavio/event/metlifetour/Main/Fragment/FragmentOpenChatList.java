/*
 * Lists the SendBird open channels by name and opens the chat room screen for the one tapped. The
 * channel objects and their names sit in two parallel lists that are filled together, so a row's
 * position in the name list indexes the matching channel. The list is fetched once per view
 * creation from a new open channel list query, and only its first batch is shown.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cytavio.event.metlifetour.Main.Activity.Chatting.ActivityChatRoom;
import com.cytavio.event.metlifetour.R;
import com.sendbird.android.OpenChannel;
import com.sendbird.android.OpenChannelListQuery;
import com.sendbird.android.SendBirdException;

import java.util.ArrayList;
import java.util.List;

/**
 * The open chats anyone in the event may enter.
 */
public class FragmentOpenChatList extends Fragment {

    /**
     * Parallel to channelNames: index i of both describes the same channel.
     */
    ArrayList<OpenChannel> channels = new ArrayList<>();
    ArrayList<String> channelNames = new ArrayList<>();
    /**
     * Displays channelNames and picks up changes to that list only after notifyDataSetChanged.
     */
    ArrayAdapter<String> channelAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_chat_list, container, false);

        ListView openChatListView = (ListView) view.findViewById(R.id.openChatListView);
        channelAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, channelNames);
        openChatListView.setAdapter(channelAdapter);
        openChatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ActivityChatRoom.class);
                intent.putExtra("channelUrl", channels.get(position).getUrl());
                // The room screen is told this is an open channel, whereas the group chat list
                // sends group.
                intent.putExtra("channelType", "open");
                startActivity(intent);
            }
        });

        OpenChannel.createOpenChannelListQuery().next(new OpenChannelListQuery.OpenChannelListQueryResultHandler() {
            @Override
            public void onResult(List<OpenChannel> list, SendBirdException e) {
                // On an error the list is left as it was and only the message is logged.
                if (e != null) {
                    Log.e("openChannelList", e.getMessage() + "");
                    return;
                }
                // Clearing both lists before refilling keeps their indices aligned.
                channels.clear();
                channelNames.clear();
                for (OpenChannel channel : list) {
                    channels.add(channel);
                    channelNames.add(channel.getName());
                }
                channelAdapter.notifyDataSetChanged();
            }
        });
        return view;
    }
}
