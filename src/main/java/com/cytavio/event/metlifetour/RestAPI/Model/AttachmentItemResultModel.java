/*
 * Realm-storable file entry pairing a title with a file URL; AttachmentResultModel keeps a list of
 * these.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class AttachmentItemResultModel extends RealmObject {
    private String title;
    private String fileUrl;

    public String getTitle() {
        return title;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
