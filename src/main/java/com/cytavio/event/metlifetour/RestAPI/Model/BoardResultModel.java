/*
 * Realm-storable board page holding the post summaries as a RealmList of BoardBulletinsModel and
 * the subject strings as a plain ArrayList.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

import io.realm.RealmList;
import io.realm.RealmObject;

public class BoardResultModel extends RealmObject {
    private RealmList<BoardBulletinsModel> bulletins;
    private ArrayList<String> subjectList;

    public RealmList<BoardBulletinsModel> getBulletins() {
        return bulletins;
    }

    public ArrayList<String> getSubjectList() {
        return subjectList;
    }
}
