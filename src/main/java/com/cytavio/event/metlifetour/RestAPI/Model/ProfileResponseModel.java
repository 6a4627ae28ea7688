/*
 * Bundles a ProfileResultModel, an EventInfoModel and an ArrayList of ProfileKeysModel entries.
 * Each getter returns the stored reference, not a copy.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class ProfileResponseModel {
    private ProfileResultModel result;
    private EventInfoModel eventInfo;
    private ArrayList<ProfileKeysModel> profileKeys;

    public ProfileResultModel getResult() {
        return result;
    }

    public EventInfoModel getEventInfo() {
        return eventInfo;
    }

    public ArrayList<ProfileKeysModel> getProfileKeys() {
        return profileKeys;
    }
}
