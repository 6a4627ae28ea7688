/* Stand-in for the SendBird chat SDK: a message with its sender and sending time. */
package com.sendbird.android;

public abstract class BaseMessage {
    final User sender;
    final long createdAt = System.currentTimeMillis();

    BaseMessage(User sender) {
        this.sender = sender;
    }

    public User getSender() {
        return sender;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
