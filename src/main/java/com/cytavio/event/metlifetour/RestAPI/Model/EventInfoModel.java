/*
 * Realm-storable event summary with an id, a name, a thumbnail URL, startDt and endDt as raw
 * strings, a timezone string and an accessType string, all read-only. The timezone is stored
 * beside the times, but nothing in this class applies it.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class EventInfoModel extends RealmObject {
    private String id;
    private String name;
    private String thumbnailUrl;
    private String startDt;
    private String endDt;
    private String timezone;
    private String accessType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getStartDt() {
        return startDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getAccessType() {
        return accessType;
    }
}
