/*
 * Wrapper around a single InfolistItemResultModel; it is not a RealmObject.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class InfolistItemResponseModel {
    private InfolistItemResultModel result;

    public InfolistItemResultModel getResult() {
        return result;
    }
}
