/*
 * Realm-persistable vote holding a title and a RealmList of VOVVoteChoiceModel choices. Each
 * choice carries its own selection flag.
 */
package com.cytavio.event.metlifetour.RestAPI.Model.VOV;

import io.realm.RealmList;
import io.realm.RealmObject;

public class VOVVoteResultModel extends RealmObject {
    private String title;
    private RealmList<VOVVoteChoiceModel> choicesList;

    public String getTitle() {
        return title;
    }

    public RealmList<VOVVoteChoiceModel> getChoicesList() {
        return choicesList;
    }
}
