/*
 * Realm-storable summary row of a board post: id, author name and email, title, subject, createDt
 * as a raw string and a like count. Unlike BoardItemResultModel it carries no body, image,
 * comments or comment count.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class BoardBulletinsModel extends RealmObject {
    private String _id;
    private String accountName;
    private String accountEmail;
    private String title;
    private String subject;
    private String createDt;
    private int likeCount;

    public String get_id() {
        return _id;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }

    public String getCreateDt() {
        return createDt;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
