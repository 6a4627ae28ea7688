package com.cytavio.event.metlifetour.RestAPI.Model.VOV;

import io.realm.RealmObject;

public class VOVVoteChoiceModel extends RealmObject {
    private String _id;
    private boolean isSelected;

    public String get_id() {
        return _id;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
