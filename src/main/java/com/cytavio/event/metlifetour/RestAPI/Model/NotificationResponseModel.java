/*
 * Wraps a plain ArrayList of NotificationResultModel entries, which getResult returns as stored,
 * without copying.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class NotificationResponseModel {
    private ArrayList<NotificationResultModel> result;

    public ArrayList<NotificationResultModel> getResult() {
        return result;
    }
}
