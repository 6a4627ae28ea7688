/*
 * Wraps one SurveyResultModel as its result, read through a getter.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class SurveyResponseModel {
    private SurveyResultModel result;

    public SurveyResultModel getResult() {
        return result;
    }
}
