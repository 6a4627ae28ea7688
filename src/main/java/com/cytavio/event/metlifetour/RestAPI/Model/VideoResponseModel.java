/*
 * Wraps an ArrayList of VideoResultModel entries, which getResult returns as stored.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class VideoResponseModel {
    private ArrayList<VideoResultModel> result;

    public ArrayList<VideoResultModel> getResult() {
        return result;
    }
}
