/*
 * Mutable answer record holding a survey id and an ArrayList of SurveyAnswerValueModel values,
 * with a getter and a setter for each.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class SurveyAnswerChoiceModel {
    private String surveyId;
    private ArrayList<SurveyAnswerValueModel> surveyAnswerValue;

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public ArrayList<SurveyAnswerValueModel> getSurveyAnswerValue() {
        return surveyAnswerValue;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through here.
     */
    public void setSurveyAnswerValue(ArrayList<SurveyAnswerValueModel> surveyAnswerValue) {
        this.surveyAnswerValue = surveyAnswerValue;
    }
}
