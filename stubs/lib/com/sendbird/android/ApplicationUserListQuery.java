/* Stand-in for the SendBird chat SDK: lists every user of the in-process service. */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class ApplicationUserListQuery {
    public interface UserListQueryResultHandler {
        void onResult(List<User> list, SendBirdException e);
    }

    public void next(final UserListQueryResultHandler handler) {
        final SendBirdException e = SendBird.connectionError();
        final List<User> list = e == null ? new ArrayList<>(SendBird.users.values()) : null;
        SendBird.post(new Runnable() {
            @Override public void run() {
                handler.onResult(list, e);
            }
        });
    }
}
