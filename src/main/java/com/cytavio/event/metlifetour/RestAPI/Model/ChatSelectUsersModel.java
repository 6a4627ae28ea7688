/*
 * Wraps a chat SDK User with a selection flag; the user is fixed at construction, and only the
 * flag can change, starting false.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import com.sendbird.android.User;

public class ChatSelectUsersModel {
    private User user;
    private boolean isSelected;

    public ChatSelectUsersModel(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
