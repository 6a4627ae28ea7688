/*
 * Realm-storable wrapper whose result is a RealmList of InfolistResultModel summaries.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class InfolistResponseModel extends RealmObject {
    private RealmList<InfolistResultModel> result;

    public RealmList<InfolistResultModel> getResult() {
        return result;
    }
}
