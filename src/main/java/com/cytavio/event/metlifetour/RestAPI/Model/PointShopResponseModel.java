/*
 * Realm-persistable wrapper that exposes one RealmList of PointShopResultModel items through a
 * read-only getter.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class PointShopResponseModel extends RealmObject {
    private RealmList<PointShopResultModel> result;

    public RealmList<PointShopResultModel> getResult() {
        return result;
    }
}
