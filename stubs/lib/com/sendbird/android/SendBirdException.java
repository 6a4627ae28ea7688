/* Stand-in for the SendBird chat SDK: the error its handlers get. */
package com.sendbird.android;

public class SendBirdException extends Exception {
    /**
     * Carries no code.
     */
    public SendBirdException(String message) {
        super(message);
    }
}
