/*
 * Read-only detail of a notice: title, description, image URL and creation time. The time is kept
 * as an unparsed string.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class NoticeItemResultModel {
    private String title;
    private String description;
    private String imageUrl;
    private String createDt;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCreateDt() {
        return createDt;
    }
}
