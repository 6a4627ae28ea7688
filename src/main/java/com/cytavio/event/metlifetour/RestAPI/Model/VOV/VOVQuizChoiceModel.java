package com.cytavio.event.metlifetour.RestAPI.Model.VOV;

public class VOVQuizChoiceModel {
    private String _id;
    private boolean isSelected;

    public String get_id() {
        return _id;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
