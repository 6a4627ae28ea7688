/*
 * Realm-storable wrapper whose result list holds ADResultModel entries, exposed only through a
 * getter.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ADResponseModel extends RealmObject {
    private RealmList<ADResultModel> result;

    public RealmList<ADResultModel> getResult() {
        return result;
    }
}
