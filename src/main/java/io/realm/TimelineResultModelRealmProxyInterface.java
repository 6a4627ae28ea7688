/*
 * Declares a get and set accessor pair for each stored field of one timeline entry. The fields
 * cover ids, account details, image and thumbnail URLs, text, counts, flags, comments and paging
 * values.
 */
package io.realm;

import com.cytavio.event.metlifetour.RestAPI.Model.TimelineCommentModel;

public interface TimelineResultModelRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$eventId();
    public void realmSet$eventId(String value);
    public String realmGet$accountId();
    public void realmSet$accountId(String value);
    public String realmGet$accountProfileImg();
    public void realmSet$accountProfileImg(String value);
    public String realmGet$accountName();
    public void realmSet$accountName(String value);
    public String realmGet$accountEmail();
    public void realmSet$accountEmail(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$thumbUrl();
    public void realmSet$thumbUrl(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$createDt();
    public void realmSet$createDt(String value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public String realmGet$photoType();
    public void realmSet$photoType(String value);
    /**
     * order and the int and boolean fields after it are primitives, so unlike the String fields
     * above they cannot hold null.
     */
    public int realmGet$order();
    public void realmSet$order(int value);
    public boolean realmGet$isDeletable();
    public void realmSet$isDeletable(boolean value);
    public int realmGet$likeCount();
    public void realmSet$likeCount(int value);
    public int realmGet$commentCount();
    public void realmSet$commentCount(int value);
    public boolean realmGet$isLike();
    public void realmSet$isLike(boolean value);
    /**
     * Comments are carried as a RealmList of TimelineCommentModel objects rather than a plain Java
     * list.
     */
    public RealmList<TimelineCommentModel> realmGet$comment();
    public void realmSet$comment(RealmList<TimelineCommentModel> value);
    /**
     * The paging values are stored on each entry as plain int fields, next to the content fields.
     */
    public int realmGet$page();
    public void realmSet$page(int value);
    public int realmGet$perPage();
    public void realmSet$perPage(int value);
}
