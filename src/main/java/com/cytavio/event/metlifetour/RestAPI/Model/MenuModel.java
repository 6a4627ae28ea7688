/*
 * Realm-persistable description of one menu entry. It holds display fields such as title, icon,
 * description and text, a type string, an optional session id and web URL, a RealmList of
 * ImageUrlModel images and a RealmList of ItemMenuModel children.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One menu of the event's side menu; a "group" menu holds its children in subMenuList.
 */
public class MenuModel extends RealmObject {
    private String title;
    private String icon;
    private String type;
    private String sessionId;
    private String description;
    private RealmList<ImageUrlModel> imageUrl;
    private String text;
    private String weburl;
    private RealmList<ItemMenuModel> subMenuList;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * A plain string; this class does not check it against any fixed set of values.
     */
    public String getType() {
        return type;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDescription() {
        return description;
    }

    public RealmList<ImageUrlModel> getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getWeburl() {
        return weburl;
    }

    public RealmList<ItemMenuModel> getSubMenuList() {
        return subMenuList;
    }
}
