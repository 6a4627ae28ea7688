package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

/**
 * The persisted fields that io.realm.BoardResponseModelRealmProxyInterface lists;
 * those without an accessor are filled by Gson and read by nothing.
 */
public class BoardResponseModel extends RealmObject {
    private int resCode;
    private String message;
    private String token;
    private String tokenLevel;
    private EventInfoModel eventInfo;
    /**
     * result holds the bulletin list together with the board's subject list.
     */
    private BoardResultModel result;

    public BoardResultModel getResult() {
        return result;
    }
}
