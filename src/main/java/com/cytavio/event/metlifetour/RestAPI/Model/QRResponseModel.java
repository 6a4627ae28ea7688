/*
 * Wraps a single QRResultModel as its result, read-only.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class QRResponseModel {
    private QRResultModel result;

    public QRResultModel getResult() {
        return result;
    }
}
