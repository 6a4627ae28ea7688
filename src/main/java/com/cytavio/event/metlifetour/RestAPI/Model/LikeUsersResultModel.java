/*
 * Realm-persistable record of an account's display name and profile image reference. It has no
 * setters, and both values stay null when never filled.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class LikeUsersResultModel extends RealmObject {
    private String accountName;
    private String accountProfileImg;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountProfileImg() {
        return accountProfileImg;
    }
}
