/* Stand-in for the SendBird chat SDK: pages back through a channel's messages. */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Pages back from the newest message; reverse gives newest first. */
public class PreviousMessageListQuery {
    final BaseChannel channel;
    int loaded;

    PreviousMessageListQuery(BaseChannel channel) {
        this.channel = channel;
    }

    public interface MessageListQueryResult {
        void onResult(List<BaseMessage> list, SendBirdException e);
    }

    public void load(int limit, boolean reverse, final MessageListQueryResult handler) {
        int end = Math.max(0, channel.messages.size() - loaded);
        List<BaseMessage> page = new ArrayList<>(channel.messages.subList(Math.max(0, end - limit), end));
        loaded += page.size();
        if (reverse) {
            Collections.reverse(page);
        }
        SendBird.post(new Runnable() {
            @Override public void run() {
                handler.onResult(page, null);
            }
        });
    }
}
