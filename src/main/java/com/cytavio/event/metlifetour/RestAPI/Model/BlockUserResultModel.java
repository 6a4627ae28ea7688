/*
 * Plain read-only record of an account id, a name and a profile image string; it does not extend
 * RealmObject.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class BlockUserResultModel {
    private String accountId;
    private String name;
    private String profileImg;

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getProfileImg() {
        return profileImg;
    }
}
