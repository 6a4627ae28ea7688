/* Stand-in for the SendBird chat SDK: a group channel of chosen members. */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GroupChannel extends BaseChannel {
    final List<User> members = new ArrayList<>();

    GroupChannel(String url) {
        super(url, "");
    }

    public interface GroupChannelCreateHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    public List<User> getMembers() {
        return members;
    }

    /** The current user joins the channel; a distinct channel is reused for the same members. */
    public static void createChannelWithUserIds(List<String> userIds, boolean isDistinct, final GroupChannelCreateHandler handler) {
        SendBirdException e = SendBird.connectionError();
        GroupChannel channel = null;
        if (e == null) {
            HashSet<User> wanted = new HashSet<>();
            wanted.add(SendBird.currentUser);
            for (String id : userIds) {
                if (SendBird.users.containsKey(id)) {
                    wanted.add(SendBird.users.get(id));
                }
            }
            for (GroupChannel existing : SendBird.groupChannels) {
                if (isDistinct && wanted.equals(new HashSet<>(existing.members))) {
                    channel = existing;
                }
            }
            if (channel == null) {
                channel = new GroupChannel("sendbird_group_channel_" + (SendBird.groupChannels.size() + 1));
                channel.members.addAll(wanted);
                SendBird.groupChannels.add(channel);
            }
        }
        final GroupChannel result = channel;
        SendBird.post(new Runnable() {
            @Override public void run() {
                handler.onResult(result, e);
            }
        });
    }

    public static void getChannel(String channelUrl, final GroupChannelGetHandler handler) {
        GroupChannel found = null;
        // Only channels created in this process are found, whereas SendBird's getChannel fetches
        // any visible channel from its server.
        for (GroupChannel channel : SendBird.groupChannels) {
            if (channel.url.equals(channelUrl)) {
                found = channel;
            }
        }
        final GroupChannel result = found;
        final SendBirdException e = found == null ? new SendBirdException("Channel not found.") : SendBird.connectionError();
        SendBird.post(new Runnable() {
            @Override public void run() {
                handler.onResult(e == null ? result : null, e);
            }
        });
    }

    public static GroupChannelListQuery createMyGroupChannelListQuery() {
        return new GroupChannelListQuery();
    }
}
