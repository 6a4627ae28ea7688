/*
 * Realm-persistable shop item with an id, name, image URL and integer price and stock. The ints
 * read as 0 when absent, so zero stock and missing stock look the same.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class PointShopResultModel extends RealmObject {
    private String _id;
    private String name;
    private int price;
    private int stock;
    private String imageUrl;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
