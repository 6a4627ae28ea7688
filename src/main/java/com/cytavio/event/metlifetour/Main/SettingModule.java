/*
 * Holds app-wide state in one lazily created instance: the seat list, a card section map keyed by
 * string, and a time offset. getInstance creates the instance on first use. destroyInstance drops
 * it, after which isNotRunningApp reports true and the next getInstance starts with empty state.
 */
package com.cytavio.event.metlifetour.Main;

import com.cytavio.event.metlifetour.RestAPI.Model.SeatList;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVCardSectionInfo;

import java.util.HashMap;

public class SettingModule {
    private static SettingModule instance;
    private SeatList seatList;
    /**
     * Stored and returned unchanged through setOffset and getOffset; it is 0 until set.
     */
    private long diffTime;

    public HashMap<String, VOVCardSectionInfo> getCardSectionMap() {
        return cardSectionMap;
    }

    private HashMap<String, VOVCardSectionInfo> cardSectionMap = new HashMap<>();


    private SettingModule() {

    }

    /**
     * Creates the instance on the first call and after each destroyInstance, so the fields set
     * earlier are lost.
     */
    public static SettingModule getInstance() {
        if (instance == null) {
            instance = new SettingModule();
        }

        return instance;
    }

    /**
     * True before the first getInstance call and after destroyInstance.
     */
    public static boolean isNotRunningApp() {
        if (instance == null) {
            return true;
        } else {
            return false;
        }
    }


    public static void destroyInstance() {
        instance = null;
    }

    public void setSeatList(SeatList seatList) {
        this.seatList = seatList;
    }

    public SeatList getSeatList() {
        return this.seatList;
    }

    public void setOffset(long diffTime) {
        this.diffTime = diffTime;
    }

    public long getOffset() {
        return this.diffTime;
    }


}
