package com.cytavio.event.metlifetour.RestAPI.Model.VOV;

public class VOVQuizItemChoiceModel {
    private int choiceCount;

    public int getChoiceCount() {
        return choiceCount;
    }
}
