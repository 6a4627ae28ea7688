/*
 * Choice text paired with an integer choiceCount, both read-only.
 */
package com.cytavio.event.metlifetour.RestAPI.Model.VOV;

public class VOVQuizItemChoiceModel {
    private String text;
    private int choiceCount;

    public String getText() {
        return text;
    }

    public int getChoiceCount() {
        return choiceCount;
    }
}
