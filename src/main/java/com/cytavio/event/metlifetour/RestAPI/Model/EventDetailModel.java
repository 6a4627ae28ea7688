/*
 * Plain, read-only description of one event: a response code, event info, a token and its level, a
 * chat id, two feature switches, menu and profile key lists, seating, and a set of image and color
 * strings.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class EventDetailModel {
    private int resCode;
    /**
     * Unlike the eventInfo field of the Realm response models, this field is named eventInfoModel.
     */
    private EventInfoModel eventInfoModel;
    /**
     * Token and tokenLevel are plain strings; nothing in this class checks or interprets the
     * level.
     */
    private String token;
    private String tokenLevel;
    private String sendBirdId;
    private boolean adEnabled;
    private boolean forceProfile;
    /**
     * These lists are plain ArrayLists, and the class is not a RealmObject, so instances are not
     * stored in Realm.
     */
    private ArrayList<MenuModel> menuList;
    private ArrayList<ProfileKeysModel> profileKeys;
    private SeatList seatList;
    private String thumbnailImg;
    private String headerImg;
    private String logoImg;
    /**
     * Colors are held as strings, so turning them into color values falls to callers, which must
     * cope with null or malformed values.
     */
    private String bgColor;
    private String keyColor;
    private String bgTextColor;
    private String keyTextColor;
    private String headerTextColor;
    private String statusColorBg;

    public int getResCode() {
        return resCode;
    }

    public EventInfoModel getEventInfoModel() {
        return eventInfoModel;
    }

    public String getToken() {
        return token;
    }

    public String getTokenLevel() {
        return tokenLevel;
    }

    public String getSendBirdId() {
        return sendBirdId;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean isForceProfile() {
        return forceProfile;
    }

    public SeatList getSeatList() {
        return seatList;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getKeyColor() {
        return keyColor;
    }

    public String getBgTextColor() {
        return bgTextColor;
    }

    public String getKeyTextColor() {
        return keyTextColor;
    }

    public String getHeaderTextColor() {
        return headerTextColor;
    }

    public String getStatusColorBg() {
        return statusColorBg;
    }

    public ArrayList<MenuModel> getMenuList() {
        return menuList;
    }

    public ArrayList<ProfileKeysModel> getProfileKeys() {
        return profileKeys;
    }
}
