/*
 * Realm-persistable video entry: title, thumbnail and video URLs, a creation time string and an
 * integer playTime.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class VideoResultModel extends RealmObject {
    private String title;
    private String thumbUrl;
    private String videoUrl;
    private String createDt;
    /**
     * An int with no unit declared here; it reads 0 when absent.
     */
    private int playTime;

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCreateDt() {
        return createDt;
    }

    public int getPlayTime() {
        return playTime;
    }
}
