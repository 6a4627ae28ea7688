/*
 * Plain read-only comment on a gallery item, with the author's id, name, profile image and email,
 * the content, createDt as a string and an isDeletable flag. It mirrors BoardItemCommentModel
 * field for field but does not extend RealmObject.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class GalleryCommentModel {
    private String _id;
    private String accountId;
    private String accountName;
    private String accountProfileImg;
    private String accountEmail;
    private String content;
    private String createDt;
    private boolean isDeletable;

    public String get_id() {
        return _id;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountProfileImg() {
        return accountProfileImg;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDt() {
        return createDt;
    }

    public boolean isDeletable() {
        return isDeletable;
    }
}
