/*
 * Realm-storable summary of an info item with id, title, desc, thumbnail URL and bookmark flag.
 * The fuller InfolistItemResultModel has no id field.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class InfolistResultModel extends RealmObject {
    private String _id;
    private String title;
    private String desc;
    private String thumbUrl;
    private boolean isBookmark;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public boolean isBookmark() {
        return isBookmark;
    }
}
