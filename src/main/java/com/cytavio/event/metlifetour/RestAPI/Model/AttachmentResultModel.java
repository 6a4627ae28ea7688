/*
 * Realm-storable attachment group with an id, a title, a subtitle, a bookmark flag and the list of
 * files it contains, all read-only here.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class AttachmentResultModel extends RealmObject {
    private String _id;
    private String title;
    private String subTitle;
    /**
     * The field keeps the is prefix, and its getter reuses the same name rather than becoming
     * isIsBookmark.
     */
    private boolean isBookmark;
    private RealmList<AttachmentItemResultModel> fileList;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    public RealmList<AttachmentItemResultModel> getFileList() {
        return fileList;
    }
}
