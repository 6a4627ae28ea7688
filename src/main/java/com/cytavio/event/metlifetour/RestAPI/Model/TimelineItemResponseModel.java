/*
 * Realm-persistable wrapper around a single TimelineResultModel, read through getResult.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class TimelineItemResponseModel extends RealmObject {
    private TimelineResultModel result;

    public TimelineResultModel getResult() {
        return result;
    }
}
