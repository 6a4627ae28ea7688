/*
 * Read-only quiz result holding type and question strings, score and myScore as doubles, and
 * isAlive and isCorrectAnswer flags. Per-choice counts come as VOVQuizItemChoiceModel entries.
 */
package com.cytavio.event.metlifetour.RestAPI.Model.VOV;

import java.util.ArrayList;

public class VOVQuizItemResultModel {
    private String quizType;
    private String question;
    /**
     * score and myScore are doubles, and both read 0.0 when absent.
     */
    private double score;
    private double myScore;
    private boolean isAlive;
    private boolean isCorrectAnswer;
    private ArrayList<VOVQuizItemChoiceModel> choiceList;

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

    public boolean isCorrectAnswer() {
        return isCorrectAnswer;
    }

    public ArrayList<VOVQuizItemChoiceModel> getChoiceList() {
        return choiceList;
    }
}
