/* Stand-in for the SendBird chat SDK: a text message. */
package com.sendbird.android;

public class UserMessage extends BaseMessage {
    final String message;

    UserMessage(User sender, String message) {
        super(sender);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
