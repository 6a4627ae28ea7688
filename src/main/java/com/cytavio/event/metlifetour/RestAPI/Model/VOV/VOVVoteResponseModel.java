/*
 * Wraps one VOVVoteResultModel as its result, read-only.
 */
package com.cytavio.event.metlifetour.RestAPI.Model.VOV;

public class VOVVoteResponseModel {
    private VOVVoteResultModel result;

    public VOVVoteResultModel getResult() {
        return result;
    }
}
