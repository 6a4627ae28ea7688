/*
 * Read-only notification entry holding an id, type, message, sender name, creation time string, a
 * checked flag and an optional ConnectFeatureModel link.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class NotificationResultModel {
    private String _id;
    private String type;
    private String message;
    private String senderName;
    private String createDt;
    /**
     * A primitive, so an absent value reads as false rather than null.
     */
    private boolean isChecked;
    private ConnectFeatureModel connectFeature;

    public String get_id() {
        return _id;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getCreateDt() {
        return createDt;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public ConnectFeatureModel getConnectFeature() {
        return connectFeature;
    }
}
