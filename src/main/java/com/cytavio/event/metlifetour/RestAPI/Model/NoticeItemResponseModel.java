/*
 * Wraps one NoticeItemResultModel as its result, read through a getter.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class NoticeItemResponseModel {
    private NoticeItemResultModel result;

    public NoticeItemResultModel getResult() {
        return result;
    }
}
