/*
 * Write-only answer value: a choice string and its integer order, set through setters.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class SurveyAnswerValueModel {
    private String choice;
    private int order;

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
