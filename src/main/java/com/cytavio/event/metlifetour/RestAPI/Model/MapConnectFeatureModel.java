/*
 * Holds three strings identifying a linked feature, and can be stored by Realm or flattened into
 * an Android Parcel. The Parcel constructor and writeToParcel work as a pair. They must read and
 * write featureId, featureType and featureThumbnailUrl in the same order, because a Parcel keeps
 * values by position, not by field name.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/**
 * The feature a map pin links to. Parcelable because it travels inside a parcelled
 * MapPinPointModel.
 */
public class MapConnectFeatureModel extends RealmObject implements Parcelable {
    private String featureId;
    private String featureType;
    private String featureThumbnailUrl;

    public MapConnectFeatureModel() {
    }

    /**
     * Rebuilds an instance from a Parcel. Reordering these reads without the matching change in
     * writeToParcel would put each value into the wrong field.
     */
    protected MapConnectFeatureModel(Parcel in) {
        featureId = in.readString();
        featureType = in.readString();
        featureThumbnailUrl = in.readString();
    }

    public static final Creator<MapConnectFeatureModel> CREATOR =
            new Creator<MapConnectFeatureModel>() {
        @Override
        public MapConnectFeatureModel createFromParcel(Parcel in) {
            return new MapConnectFeatureModel(in);
        }

        @Override
        public MapConnectFeatureModel[] newArray(int size) {
            return new MapConnectFeatureModel[size];
        }
    };

    public String getFeatureId() {
        return featureId;
    }

    public String getFeatureType() {
        return featureType;
    }

    public String getFeatureThumbnailUrl() {
        return featureThumbnailUrl;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(featureId);
        dest.writeString(featureType);
        dest.writeString(featureThumbnailUrl);
    }
}
