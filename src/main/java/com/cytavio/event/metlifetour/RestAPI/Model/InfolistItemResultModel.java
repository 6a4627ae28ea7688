/*
 * Plain read-only detail of one info item: title, subtitle, description, thumbnail and image URLs,
 * key-value details, eval and bookmark flags, an average rating and the features it refers to.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;
import java.util.HashMap;

public class InfolistItemResultModel {
    private String title;
    private String subTitle;
    private String description;
    private String thumbUrl;
    private String imageUrl;
    /**
     * Two forms of key-value details sit side by side: infos is an ordered list of InfosModel
     * pairs, while info is a HashMap, which keeps no order and holds one value per key.
     */
    private ArrayList<InfosModel> infos;
    private HashMap<String, String> info;
    private boolean isEval;
    private boolean isBookmark;
    /**
     * A double as received; nothing in this class rounds or bounds it.
     */
    private double ratingAvg;
    private ArrayList<ConnectFeatureModel> connectFeature;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<InfosModel> getInfos() {
        return infos;
    }

    public HashMap<String, String> getInfo() {
        return info;
    }

    public boolean isEval() {
        return isEval;
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    public double getRatingAvg() {
        return ratingAvg;
    }

    public ArrayList<ConnectFeatureModel> getConnectFeature() {
        return connectFeature;
    }
}
