/*
 * Realm-storable wrapper around one AttachmentResultModel, where AttachmentResponseModel holds a
 * list of them.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class AttachmentItemResponseModel extends RealmObject {
    private AttachmentResultModel result;

    public AttachmentResultModel getResult() {
        return result;
    }
}
