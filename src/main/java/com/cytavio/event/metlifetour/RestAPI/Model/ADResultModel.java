/*
 * Realm-storable entry holding an id, an image URL and a link, all read-only since the class
 * defines no setters.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class ADResultModel extends RealmObject {
    private String _id;
    private String imageUrl;
    private String link;

    public String get_id() {
        return _id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
