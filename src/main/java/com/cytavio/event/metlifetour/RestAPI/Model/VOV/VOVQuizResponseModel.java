/*
 * Wraps one VOVQuizResultModel as its result, read through getResult.
 */
package com.cytavio.event.metlifetour.RestAPI.Model.VOV;

public class VOVQuizResponseModel {
    private VOVQuizResultModel result;

    public VOVQuizResultModel getResult() {
        return result;
    }
}
