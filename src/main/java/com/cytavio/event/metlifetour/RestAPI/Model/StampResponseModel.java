/*
 * Pairs the list of StampResultModel entries with an EventInfoModel; both are returned as stored,
 * without copies.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class StampResponseModel {
    private ArrayList<StampResultModel> stampResultModelList;
    private EventInfoModel eventInfo;

    public ArrayList<StampResultModel> getStampResultModelList() {
        return stampResultModelList;
    }

    public EventInfoModel getEventInfo() {
        return eventInfo;
    }
}
