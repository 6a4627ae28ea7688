/*
 * Read-only survey question with an id, type string, question text, required flag and an ArrayList
 * of choice strings. The list stays null when no choices were given.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class SurveyQuestionItemModel {
    private String _id;
    private String surveyType;
    private String question;
    private boolean isRequired;
    private ArrayList<String> choices;

    public String get_id() {
        return _id;
    }

    public String getSurveyType() {
        return surveyType;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public ArrayList<String> getChoices() {
        return choices;
    }
}
