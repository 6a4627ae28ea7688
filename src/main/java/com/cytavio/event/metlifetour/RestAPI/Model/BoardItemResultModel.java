/*
 * Realm-storable full board post: author details, title, subject, body, image URL, like and
 * comment counts, like and delete flags, and its comments as a RealmList of BoardItemCommentModel.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The persisted fields that io.realm.BoardItemResultModelRealmProxyInterface lists;
 * those without an accessor are filled by Gson and read by nothing.
 */
public class BoardItemResultModel extends RealmObject {
    private String _id;
    private String accountId;
    private String accountName;
    private String accountProfileImg;
    private String accountEmail;
    private int order;
    private String title;
    private String subject;
    private String body;
    /**
     * Kept as the raw string, so any parsing or formatting falls to callers.
     */
    private String createDt;
    private String imageUrl;
    /**
     * Both counts hold whatever value was set when the object was filled; nothing in this class
     * changes them.
     */
    private int likeCount;
    private int commentCount;
    private boolean isLike;
    private boolean isDeletable;
    /**
     * Named in the singular, but it holds the post's whole comment list.
     */
    private RealmList<BoardItemCommentModel> comment;

    public String get_id() {
        return _id;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getCreateDt() {
        return createDt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isDeletable() {
        return isDeletable;
    }

    public RealmList<BoardItemCommentModel> getComment() {
        return comment;
    }
}
