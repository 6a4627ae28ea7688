package com.cytavio.event.metlifetour.RestAPI.Model;

public class EventDetailModel {
    private int resCode;
    private EventInfoModel eventInfoModel;

    public int getResCode() {
        return resCode;
    }

    public EventInfoModel getEventInfoModel() {
        return eventInfoModel;
    }
}
