/*
 * Plain read-only coupon record: id, title, desc, receivingDesc, an image URL, startDt and endDt
 * kept as raw strings, and an isUsed flag. With no setters, nothing in this class can change
 * isUsed once it is filled.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class CouponItemResultModel {
    private String _id;
    private String title;
    private String desc;
    private String receivingDesc;
    private String imageUrl;
    private String startDt;
    private String endDt;
    private boolean isUsed;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getReceivingDesc() {
        return receivingDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartDt() {
        return startDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public boolean isUsed() {
        return isUsed;
    }
}
