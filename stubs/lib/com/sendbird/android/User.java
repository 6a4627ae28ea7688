/* Stand-in for the SendBird chat SDK: a chat user (id, nickname, profile image URL). */
package com.sendbird.android;

public class User {
    final String userId;
    String nickname = "";
    String profileUrl = "";

    User(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfileUrl() {
        return profileUrl;
    }
}
