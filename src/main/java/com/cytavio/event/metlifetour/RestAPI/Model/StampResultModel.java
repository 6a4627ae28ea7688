package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class StampResultModel extends RealmObject {
    private boolean isJoin;

    public boolean isJoin() {
        return isJoin;
    }
}
