/*
 * Holds two separate EventInfoModel lists, eventList and joinedEventList, together with a token
 * string and its level. All four are read-only and are null when absent, and tokenLevel stays a
 * string that nothing here parses.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class ResponseModel {
    private ArrayList<EventInfoModel> eventList;
    private ArrayList<EventInfoModel> joinedEventList;
    private String tokenLevel;
    private String token;

    public ArrayList<EventInfoModel> getEventList() {
        return eventList;
    }

    public ArrayList<EventInfoModel> getJoinedEventList() {
        return joinedEventList;
    }

    public String getTokenLevel() {
        return tokenLevel;
    }

    public String getToken() {
        return token;
    }
}
