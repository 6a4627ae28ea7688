/*
 * Wraps an ArrayList of UserProfileResultModel entries, each carrying its own point and rank
 * values.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class RankingResponseModel {
    private ArrayList<UserProfileResultModel> result;

    public ArrayList<UserProfileResultModel> getResult() {
        return result;
    }
}
