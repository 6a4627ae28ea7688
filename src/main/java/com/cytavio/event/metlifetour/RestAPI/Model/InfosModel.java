/*
 * Realm-storable pair of key and value strings, as listed in InfolistItemResultModel's infos.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class InfosModel extends RealmObject {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
