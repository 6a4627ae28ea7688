/*
 * Realm-persistable wrapper that exposes a single RealmList of LikeUsersResultModel entries
 * through a read-only getter.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class LikeUsersResponseModel extends RealmObject {
    private RealmList<LikeUsersResultModel> result;

    public RealmList<LikeUsersResultModel> getResult() {
        return result;
    }
}
