package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The persisted fields that io.realm.TimelineResponseModelRealmProxyInterface lists;
 * those without an accessor are filled by Gson and read by nothing.
 */
public class TimelineResponseModel extends RealmObject {
    /**
     * Removing a persisted field, even an unread one, changes the Realm schema and requires a
     * migration.
     */
    private int resCode;
    private String tokenLevel;
    private String token;
    private String message;
    private RealmList<TimelineResultModel> result;
    private EventInfoModel eventInfo;

    public RealmList<TimelineResultModel> getResult() {
        return result;
    }
}
