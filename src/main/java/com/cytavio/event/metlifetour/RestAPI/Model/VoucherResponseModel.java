/*
 * Realm-persistable wrapper that exposes one RealmList of VoucherResultModel items through a
 * read-only getter.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class VoucherResponseModel extends RealmObject {
    private RealmList<VoucherResultModel> result;

    public RealmList<VoucherResultModel> getResult() {
        return result;
    }
}
