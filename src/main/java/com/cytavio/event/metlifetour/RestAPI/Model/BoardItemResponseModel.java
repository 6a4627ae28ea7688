package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

/**
 * The persisted fields that io.realm.BoardItemResponseModelRealmProxyInterface lists;
 * those without an accessor are filled by Gson and read by nothing.
 */
public class BoardItemResponseModel extends RealmObject {
    private int resCode;
    private String message;
    private String token;
    private String tokenLevel;
    private EventInfoModel eventInfo;
    /**
     * Here result is a single post, unlike BoardResponseModel, whose result wraps the list.
     */
    private BoardItemResultModel result;

    public BoardItemResultModel getResult() {
        return result;
    }
}
