/*
 * Holds the ArrayList of SurveyQuestionItemModel questions, returned without copying.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class SurveyResultModel {
    private ArrayList<SurveyQuestionItemModel> surveys;

    public ArrayList<SurveyQuestionItemModel> getSurveys() {
        return surveys;
    }
}
