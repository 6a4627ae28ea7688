/*
 * Stand-in for the SendBird chat SDK: a channel that keeps its messages for the process; a file
 * message points at the sent file itself.
 */
package com.sendbird.android;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannel {
    final String url;
    final String name;
    final List<BaseMessage> messages = new ArrayList<>();

    BaseChannel(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public interface SendUserMessageHandler {
        void onSent(UserMessage userMessage, SendBirdException e);
    }

    public interface SendFileMessageHandler {
        void onSent(FileMessage fileMessage, SendBirdException e);
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public UserMessage sendUserMessage(String message, final SendUserMessageHandler handler) {
        final SendBirdException e = SendBird.connectionError();
        final UserMessage sent = e == null ? new UserMessage(SendBird.currentUser, message) : null;
        if (sent != null) {
            messages.add(sent);
        }
        SendBird.post(new Runnable() {
            @Override public void run() {
                handler.onSent(sent, e);
            }
        });
        return sent;
    }

    public FileMessage sendFileMessage(File file, String name, String type, int size, String data, final SendFileMessageHandler handler) {
        final SendBirdException e = SendBird.connectionError();
        // Unlike SendBird, which uploads the file and gives the message its hosted URL, this keeps
        // the local file URI and does not keep size or data.
        final FileMessage sent = e == null ? new FileMessage(SendBird.currentUser, Uri.fromFile(file).toString(), name, type) : null;
        if (sent != null) {
            messages.add(sent);
        }
        SendBird.post(new Runnable() {
            @Override public void run() {
                handler.onSent(sent, e);
            }
        });
        return sent;
    }

    public PreviousMessageListQuery createPreviousMessageListQuery() {
        return new PreviousMessageListQuery(this);
    }
}
