/*
 * Holds a pin's title, its position string and an optional linked feature, and round-trips through
 * an Android Parcel. The nested feature goes through writeParcelable and readParcelable rather
 * than field by field.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One map pin; point is "lat,lng". Parcelable because pins travel to the map detail screens as
 * extras.
 */
public class MapPinPointModel implements Parcelable {
    private String title;
    private String point;
    private MapConnectFeatureModel connectFeature;

    public MapPinPointModel() {
    }

    protected MapPinPointModel(Parcel in) {
        title = in.readString();
        point = in.readString();
        // Passes MapConnectFeatureModel's class loader so the nested Parcelable's class can be
        // resolved. A feature written as null comes back as null.
        connectFeature = in.readParcelable(MapConnectFeatureModel.class.getClassLoader());
    }

    public static final Creator<MapPinPointModel> CREATOR = new Creator<MapPinPointModel>() {
        @Override
        public MapPinPointModel createFromParcel(Parcel in) {
            return new MapPinPointModel(in);
        }

        @Override
        public MapPinPointModel[] newArray(int size) {
            return new MapPinPointModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getPoint() {
        return point;
    }

    public MapConnectFeatureModel getConnectFeature() {
        return connectFeature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order title, point, feature must match the Parcel constructor exactly.
        dest.writeString(title);
        dest.writeString(point);
        dest.writeParcelable(connectFeature, flags);
    }
}
