package com.cytavio.event.metlifetour.RestAPI.Model;

public class SurveyQuestionItemModel {
    private String surveyType;

    public String getSurveyType() {
        return surveyType;
    }
}
