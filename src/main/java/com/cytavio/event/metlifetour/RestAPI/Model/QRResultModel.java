/*
 * Holds an image URL and a web URL as plain strings, without setters.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class QRResultModel {
    private String imageUrl;
    private String webUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
