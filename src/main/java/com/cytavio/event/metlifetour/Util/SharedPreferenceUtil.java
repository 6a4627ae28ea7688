/*
 * Wraps one private preferences file in typed getters and setters. ParsingEvent writes an event's
 * tokens, theme, flags and lists here on join, for other code to read back. Every setter saves
 * with apply(), so the new value is visible at once to reads in this process while the disk write
 * finishes later. Some keys are scoped to one event by an event-id prefix, taken either from a
 * parameter or from the stored eventId. Lists are kept as JSON text or as a string set.
 */
package com.cytavio.event.metlifetour.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.MenuModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ProfileKeysModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored state, in the preferences file R.string.preference_name; a missing text value
 * reads as "".
 */
public class SharedPreferenceUtil {
    /**
     * Android returns the same SharedPreferences instance for the same file name within a process,
     * so separate wrappers see each other's writes.
     */
    private SharedPreferences preferences;

    public SharedPreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(context.getString(R.string.preference_name), Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // A missing key reads as "" rather than null, which is why callers such as ParsingEvent
        // compare with "".equals(...).
        return preferences.getString(key, "");
    }

    private void put(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background without
        // reporting a result.
        preferences.edit().putString(key, value).apply();
    }

    public String getGuestToken() { return get("guestToken"); }
    public void setGuestToken(String token) { put("guestToken", token); }
    public String getUserToken() { return get("userToken"); }
    public void setUserToken(String token) { put("userToken", token); }
    public String getEventToken() { return get("eventToken"); }
    public void setEventToken(String token) { put("eventToken", token); }
    public String getUserEventToken() { return get("userEventToken"); }
    public void setUserEventToken(String token) { put("userEventToken", token); }
    public String getEventId() { return get("eventId"); }
    public void setEventId(String eventId) { put("eventId", eventId); }
    public String getEventName() { return get("eventName"); }
    public void setEventName(String eventName) { put("eventName", eventName); }
    public String getEventDuration() { return get("eventDuration"); }
    public void setEventDuration(String duration) { put("eventDuration", duration); }
    public String getDirectEventId() { return get("directEventId"); }
    public String getSendBirdId() { return get("sendBirdId"); }
    public void setSendBirdId(String sendBirdId) { put("sendBirdId", sendBirdId); }
    public String getUserName() { return get("userName"); }
    public void setUserName(String userName) { put("userName", userName); }
    public void setAccountId(String accountId) { put("accountId", accountId); }
    public String getTimeZone() { return get("timeZone"); }
    public void setTimeZone(String timeZone) { put("timeZone", timeZone); }

    public String getThumbnailImg() { return get("thumbnailImg"); }
    public void setThumbnailImg(String url) { put("thumbnailImg", url); }
    public String getHeaderImg() { return get("headerImg"); }
    public void setHeaderImg(String url) { put("headerImg", url); }
    public String getLogoImg() { return get("logoImg"); }
    public void setLogoImg(String url) { put("logoImg", url); }

    public String getBgColor() { return get("bgColor"); }
    public void setBgColor(String color) { put("bgColor", color); }
    public String getKeyColor() { return get("keyColor"); }
    public void setKeyColor(String color) { put("keyColor", color); }
    public String getBgTextColor() { return get("bgTextColor"); }
    public void setBgTextColor(String color) { put("bgTextColor", color); }
    public String getKeyTextColor() { return get("keyTextColor"); }
    public void setKeyTextColor(String color) { put("keyTextColor", color); }
    public String getHeaderTextColor() { return get("headerTextColor"); }
    public void setHeaderTextColor(String color) { put("headerTextColor", color); }
    public String getStatusTextColorBg() { return get("statusColorBg"); }
    public void setStatusTextColorBg(String color) { put("statusColorBg", color); }

    public boolean getAdEnabled() { return preferences.getBoolean("adEnabled", false); }
    public void setAdEnabled(boolean enabled) { preferences.edit().putBoolean("adEnabled", enabled).apply(); }

    public ArrayList<String> getFCMTopicList() {
        // The stored set is copied into a new list, so changing the list leaves the preferences
        // untouched. The order follows the set's iteration order and isn't fixed.
        return new ArrayList<>(preferences.getStringSet("fcmTopic", new HashSet<String>()));
    }

    public void setFCMTopicList(Set<String> topics) {
        // putStringSet replaces the whole stored set, so ParsingEvent's one-topic set drops any
        // topic saved by an earlier join.
        preferences.edit().putStringSet("fcmTopic", topics).apply();
    }

    /**
     * The key is the event id plus "_forceProfile", e.g. "42_forceProfile", so each event keeps
     * its own flag and an event never set reads false.
     */
    public boolean getForceProfile(String eventId) { return preferences.getBoolean(eventId + "_forceProfile", false); }
    public void setForceProfile(String eventId, boolean force) { preferences.edit().putBoolean(eventId + "_forceProfile", force).apply(); }

    public String getLuckyDrawJoinCode(String eventId) { return get(eventId + "_luckyDrawJoinCode"); }
    public void setLuckyDrawJoinCode(String eventId, String code) { put(eventId + "_luckyDrawJoinCode", code); }

    /**
     * These keys are built from the currently stored eventId, so setEventId has to run first, as
     * it does in ParsingEvent.moveNext.
     */
    public String getSeatInfo() { return get(getEventId() + "_seatLevel"); }
    public void setSeatInfo(String seatInfo) { put(getEventId() + "_seatLevel", seatInfo); }
    public boolean isSeatInfoSkip() { return preferences.getBoolean(getEventId() + "_seatSkip", false); }
    public void setSeatInfoSkip(boolean skip) { preferences.edit().putBoolean(getEventId() + "_seatSkip", skip).apply(); }

    /** The event's menus and profile keys from the join answer, kept as JSON; null before a join. */
    public ArrayList<MenuModel> getMenuList() {
        // With nothing stored, Gson gets a null string and returns null. A stored "null", which
        // toJson writes for a null list, also reads back as null.
        return new Gson().fromJson(preferences.getString("menuList", null), new TypeToken<ArrayList<MenuModel>>() {}.getType());
    }

    public void setMenuList(ArrayList<MenuModel> menus) { put("menuList", new Gson().toJson(menus)); }

    public ArrayList<ProfileKeysModel> getProfileKeysList() {
        return new Gson().fromJson(preferences.getString("profileKeys", null), new TypeToken<ArrayList<ProfileKeysModel>>() {}.getType());
    }

    public void setProfileKeysList(ArrayList<ProfileKeysModel> keys) { put("profileKeys", new Gson().toJson(keys)); }
}
