/* Stand-in for the SendBird chat SDK: a file message (no thumbnails are made). */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class FileMessage extends BaseMessage {
    final String url;
    final String name;
    final String type;

    FileMessage(User sender, String url, String name, String type) {
        super(sender);
        this.url = url;
        this.name = name;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Always empty here, whereas SendBird lists thumbnails requested when sending.
     */
    public List<Thumbnail> getThumbnails() {
        return new ArrayList<>();
    }

    public abstract static class Thumbnail {
        public abstract String getUrl();
    }
}
