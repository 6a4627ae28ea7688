/*
 * Realm-persistable schedule entry holding a title, place, start and end time strings, a
 * description, a bookmark flag and a RealmList of ConnectFeatureModel links.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ScheduleItemResultModel extends RealmObject {
    private String title;
    private String place;
    /**
     * Start and end stay unparsed strings, so ordering or comparing entries by time means
     * converting them first.
     */
    private String startDt;
    private String endDt;
    private String description;
    private boolean isBookmark;
    private RealmList<ConnectFeatureModel> connectFeature;

    public String getTitle() {
        return title;
    }

    public String getPlace() {
        return place;
    }

    public String getStartDt() {
        return startDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public String getDescription() {
        return description;
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    public RealmList<ConnectFeatureModel> getConnectFeature() {
        return connectFeature;
    }
}
