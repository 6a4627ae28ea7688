/* Stand-in for the SendBird chat SDK: the group channels the current user is a member of. */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class GroupChannelListQuery {
    public interface GroupChannelListQueryResultHandler {
        void onResult(List<GroupChannel> list, SendBirdException e);
    }

    /**
     * Each call here returns every group channel that lists the current user, all at once. The SDK
     * query instead returns one page per call.
     */
    public void next(final GroupChannelListQueryResultHandler handler) {
        final SendBirdException e = SendBird.connectionError();
        final List<GroupChannel> list = new ArrayList<>();
        if (e == null) {
            for (GroupChannel channel : SendBird.groupChannels) {
                if (channel.members.contains(SendBird.currentUser)) {
                    list.add(channel);
                }
            }
        }
        SendBird.post(new Runnable() {
            @Override public void run() {
                handler.onResult(e == null ? list : null, e);
            }
        });
    }
}
