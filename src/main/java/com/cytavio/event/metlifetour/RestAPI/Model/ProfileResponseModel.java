package com.cytavio.event.metlifetour.RestAPI.Model;

public class ProfileResponseModel {
    private ProfileResultModel result;
    private EventInfoModel eventInfo;

    public ProfileResultModel getResult() {
        return result;
    }

    public EventInfoModel getEventInfo() {
        return eventInfo;
    }
}
