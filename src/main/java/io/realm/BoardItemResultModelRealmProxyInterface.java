/*
 * Declares the Realm getter and setter pairs for one board item: its id, author account details,
 * ordering number, title, subject and body text, creation time, image URL, like and comment
 * counters, two boolean flags, and its list of comments. Each field is reached only through its
 * realmGet$ and realmSet$ pair.
 */
package io.realm;

import com.cytavio.event.metlifetour.RestAPI.Model.BoardItemCommentModel;

public interface BoardItemResultModelRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$accountId();
    public void realmSet$accountId(String value);
    public String realmGet$accountName();
    public void realmSet$accountName(String value);
    public String realmGet$accountProfileImg();
    public void realmSet$accountProfileImg(String value);
    public String realmGet$accountEmail();
    public void realmSet$accountEmail(String value);
    public int realmGet$order();
    public void realmSet$order(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$subject();
    public void realmSet$subject(String value);
    public String realmGet$body();
    public void realmSet$body(String value);
    /**
     * The creation time is stored as a String, so any date parsing happens outside these
     * accessors.
     */
    public String realmGet$createDt();
    public void realmSet$createDt(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public int realmGet$likeCount();
    public void realmSet$likeCount(int value);
    /**
     * The comment count is its own stored int, and nothing here ties it to the size of the comment
     * list below.
     */
    public int realmGet$commentCount();
    public void realmSet$commentCount(int value);
    public boolean realmGet$isLike();
    public void realmSet$isLike(boolean value);
    public boolean realmGet$isDeletable();
    public void realmSet$isDeletable(boolean value);
    /**
     * The comments are a RealmList of comment models, one list per board item.
     */
    public RealmList<BoardItemCommentModel> realmGet$comment();
    public void realmSet$comment(RealmList<BoardItemCommentModel> value);
}
