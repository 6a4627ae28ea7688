/*
 * Wraps a single MapResultModel as its result, exposed read-only.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class MapResponseModel {
    private MapResultModel result;

    public MapResultModel getResult() {
        return result;
    }
}
