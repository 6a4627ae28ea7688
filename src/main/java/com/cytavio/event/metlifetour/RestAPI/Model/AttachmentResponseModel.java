package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The persisted fields that io.realm.AttachmentResponseModelRealmProxyInterface lists;
 * those without an accessor are filled by Gson and read by nothing.
 */
public class AttachmentResponseModel extends RealmObject {
    private int resCode;
    private String message;
    private String token;
    private String tokenLevel;
    private EventInfoModel eventInfo;
    /**
     * This is the only field with an accessor. It is null when the body had no result key.
     */
    private RealmList<AttachmentResultModel> result;

    public RealmList<AttachmentResultModel> getResult() {
        return result;
    }
}
