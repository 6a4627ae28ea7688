/*
 * Stand-in for the SendBird chat SDK (not served; a chat service): an in-process chat service.
 * Users are made on their first connect; group channels, the open channels (one, "Open chat", as
 * an operator would set up) and their messages are kept for the process. Handlers are called on
 * the main thread, as the SDK does.
 */
package com.sendbird.android;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SendBird {
    static final Map<String, User> users = new LinkedHashMap<>();
    static final List<GroupChannel> groupChannels = new ArrayList<>();
    static final List<OpenChannel> openChannels = new ArrayList<>();
    static User currentUser;

    static {
        openChannels.add(new OpenChannel("sendbird_open_channel_1", "Open chat"));
    }

    /**
     * The SDK also has CONNECTING.
     */
    public enum ConnectionState { OPEN, CLOSED }

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    public interface UserInfoUpdateHandler {
        void onUpdated(SendBirdException e);
    }

    /**
     * Never fails here, unlike the SDK, whose connect can give a network error.
     */
    public static void connect(final String userId, final ConnectHandler handler) {
        User user = users.get(userId);
        if (user == null) {
            user = new User(userId);
            users.put(userId, user);
        }
        currentUser = user;
        final User connected = user;
        post(new Runnable() {
            @Override public void run() {
                handler.onConnected(connected, null);
            }
        });
    }

    public static void disconnect(final DisconnectHandler handler) {
        currentUser = null;
        post(new Runnable() {
            @Override public void run() {
                handler.onDisconnected();
            }
        });
    }

    public static ConnectionState getConnectionState() {
        return currentUser == null ? ConnectionState.CLOSED : ConnectionState.OPEN;
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public static void updateCurrentUserInfo(String nickname, String profileUrl, final UserInfoUpdateHandler handler) {
        final SendBirdException e = connectionError();
        if (e == null) {
            currentUser.nickname = nickname;
            currentUser.profileUrl = profileUrl;
        }
        post(new Runnable() {
            @Override public void run() {
                handler.onUpdated(e);
            }
        });
    }

    public static ApplicationUserListQuery createApplicationUserListQuery() {
        return new ApplicationUserListQuery();
    }

    static SendBirdException connectionError() {
        return currentUser == null ? new SendBirdException("Connection must be made.") : null;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
