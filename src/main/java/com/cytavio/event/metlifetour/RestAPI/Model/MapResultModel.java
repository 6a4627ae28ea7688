/*
 * Map configuration as delivered. Zoom level, bearing level and initial point are all strings
 * rather than numbers. They sit alongside the list of MapPinPointModel pins and a
 * MapGroundImgModel, and nothing here validates or converts any of it.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class MapResultModel {
    private String zoomLevel;
    private String bearingLevel;
    private String initPoint;
    private ArrayList<MapPinPointModel> pinPoint;
    private MapGroundImgModel groundImg;

    public String getZoomLevel() {
        return zoomLevel;
    }

    public String getBearingLevel() {
        return bearingLevel;
    }

    public String getInitPoint() {
        return initPoint;
    }

    public ArrayList<MapPinPointModel> getPinPoint() {
        return pinPoint;
    }

    public MapGroundImgModel getGroundImg() {
        return groundImg;
    }
}
