/*
 * Realm-persistable stamp entry holding a title and a join flag that reads false when absent.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class StampResultModel extends RealmObject {
    private String title;
    private boolean isJoin;

    public String getTitle() {
        return title;
    }

    public boolean isJoin() {
        return isJoin;
    }
}
