/*
 * Response holder that exposes only a token string and has no setter.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class AppInfoModel {
    private String token;

    public String getToken() {
        return token;
    }
}
