/*
 * Quiz choice with an id and text. Unlike the other fields, its isSelected flag can be changed by
 * callers through setSelected.
 */
package com.cytavio.event.metlifetour.RestAPI.Model.VOV;

public class VOVQuizChoiceModel {
    private String _id;
    private String text;
    private boolean isSelected;

    public String get_id() {
        return _id;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
