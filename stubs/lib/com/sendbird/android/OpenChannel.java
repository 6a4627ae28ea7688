/* Stand-in for the SendBird chat SDK: an open channel anyone may enter. */
package com.sendbird.android;

public class OpenChannel extends BaseChannel {
    OpenChannel(String url, String name) {
        super(url, name);
    }

    public interface OpenChannelGetHandler {
        void onResult(OpenChannel openChannel, SendBirdException e);
    }

    public interface OpenChannelEnterHandler {
        void onResult(SendBirdException e);
    }

    public static OpenChannelListQuery createOpenChannelListQuery() {
        return new OpenChannelListQuery();
    }

    /**
     * The lookup here only searches the in-process open channel list; the SDK fetches the channel
     * from the server.
     */
    public static void getChannel(String channelUrl, final OpenChannelGetHandler handler) {
        OpenChannel found = null;
        for (OpenChannel channel : SendBird.openChannels) {
            if (channel.url.equals(channelUrl)) {
                found = channel;
            }
        }
        final OpenChannel result = found;
        final SendBirdException e = found == null ? new SendBirdException("Channel not found.") : SendBird.connectionError();
        SendBird.post(new Runnable() {
            @Override public void run() {
                handler.onResult(e == null ? result : null, e);
            }
        });
    }

    /**
     * Entering here only checks that a user is connected; the SDK also makes the user a
     * participant of the channel.
     */
    public void enter(final OpenChannelEnterHandler handler) {
        final SendBirdException e = SendBird.connectionError();
        SendBird.post(new Runnable() {
            @Override public void run() {
                handler.onResult(e);
            }
        });
    }
}
