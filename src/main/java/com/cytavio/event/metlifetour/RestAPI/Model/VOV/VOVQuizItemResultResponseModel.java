/*
 * Wraps one VOVQuizItemResultModel as its result, read-only.
 */
package com.cytavio.event.metlifetour.RestAPI.Model.VOV;

public class VOVQuizItemResultResponseModel {
    private VOVQuizItemResultModel result;

    public VOVQuizItemResultModel getResult() {
        return result;
    }
}
