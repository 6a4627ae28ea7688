/* Stand-in for the SendBird chat SDK: lists the open channels. */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class OpenChannelListQuery {
    public interface OpenChannelListQueryResultHandler {
        void onResult(List<OpenChannel> list, SendBirdException e);
    }

    /**
     * Each call returns every open channel at once, where the SDK returns one page per call.
     */
    public void next(final OpenChannelListQueryResultHandler handler) {
        final SendBirdException e = SendBird.connectionError();
        final List<OpenChannel> list = new ArrayList<>(SendBird.openChannels);
        SendBird.post(new Runnable() {
            @Override public void run() {
                handler.onResult(e == null ? list : null, e);
            }
        });
    }
}
