/*
 * Quiz question as presented: type, question text, score and myScore doubles, an isAlive flag and
 * a list of VOVQuizChoiceModel choices.
 */
package com.cytavio.event.metlifetour.RestAPI.Model.VOV;

import java.util.ArrayList;

public class VOVQuizResultModel {
    private String quizType;
    private String question;
    private double score;
    private double myScore;
    private boolean isAlive;
    /**
     * getChoiceModels returns this same list, so setSelected calls on its items change this
     * model's choices.
     */
    private ArrayList<VOVQuizChoiceModel> choiceModels;

    public String getQuizType() {
        return quizType;
    }

    public String getQuestion() {
        return question;
    }

    public double getScore() {
        return score;
    }

    public double getMyScore() {
        return myScore;
    }

    public boolean isAlive() {
        return isAlive;
    }

    public ArrayList<VOVQuizChoiceModel> getChoiceModels() {
        return choiceModels;
    }
}
