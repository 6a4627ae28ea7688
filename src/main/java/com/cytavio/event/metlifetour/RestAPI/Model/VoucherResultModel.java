/*
 * Realm-persistable voucher holding an id, name, point value and image URL, an end time kept as an
 * unparsed string, and a used flag.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class VoucherResultModel extends RealmObject {
    private String _id;
    private String name;
    private int point;
    private String imageUrl;
    private String endDt;
    /**
     * A primitive, so a voucher missing this field reads as unused.
     */
    private boolean isUsed;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEndDt() {
        return endDt;
    }

    public boolean isUsed() {
        return isUsed;
    }
}
