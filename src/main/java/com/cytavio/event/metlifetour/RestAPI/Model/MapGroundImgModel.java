/*
 * Plain holder for an image URL and its start and end points, all kept as strings, with no setters
 * or parsing.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class MapGroundImgModel {
    private String imageUrl;
    private String startPoint;
    private String endPoint;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
