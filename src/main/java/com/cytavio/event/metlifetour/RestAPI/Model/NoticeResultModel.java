/*
 * Summary row for a notice: its id, title and creation time string, all read-only.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class NoticeResultModel {
    private String _id;
    private String title;
    private String createDt;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateDt() {
        return createDt;
    }
}
