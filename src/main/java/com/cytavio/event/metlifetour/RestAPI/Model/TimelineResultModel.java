/*
 * Realm-persistable timeline post. It holds the author's account fields, image and thumbnail URLs,
 * a description, creation time and link. Alongside these are the like and comment counts, a like
 * flag and a RealmList of TimelineCommentModel comments.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The persisted fields that io.realm.TimelineResultModelRealmProxyInterface lists;
 * those without an accessor are filled by Gson and read by nothing.
 */
public class TimelineResultModel extends RealmObject {
    private String _id;
    private String eventId;
    private String accountId;
    private String accountProfileImg;
    private String accountName;
    private String accountEmail;
    private String imageUrl;
    private String thumbUrl;
    private String description;
    private String createDt;
    private String link;
    private String photoType;
    private int order;
    private boolean isDeletable;
    /**
     * likeCount and commentCount are stored values, not derived from the comment list, so they can
     * differ from the size of getComment().
     */
    private int likeCount;
    private int commentCount;
    /**
     * A primitive, so a post without this field reads as not liked.
     */
    private boolean isLike;
    /**
     * getComment returns this RealmList reference as stored, without copying.
     */
    private RealmList<TimelineCommentModel> comment;
    private int page;
    private int perPage;

    public String get_id() {
        return _id;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountProfileImg() {
        return accountProfileImg;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateDt() {
        return createDt;
    }

    public String getLink() {
        return link;
    }

    public boolean isDeletable() {
        return isDeletable;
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

    public RealmList<TimelineCommentModel> getComment() {
        return comment;
    }
}
