/*
 * Wraps the list of NoticeResultModel summaries; the list is null when never set.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class NoticeResponseModel {
    private ArrayList<NoticeResultModel> result;

    public ArrayList<NoticeResultModel> getResult() {
        return result;
    }
}
