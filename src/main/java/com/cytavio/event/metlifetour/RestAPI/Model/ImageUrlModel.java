/*
 * Realm-storable holder for a single URL string that can also be written to and read back from a
 * Parcel.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/**
 * Parcelable because a menu's images travel to ActivitySubMenu as a parcelable list extra.
 */
public class ImageUrlModel extends RealmObject implements Parcelable {
    private String url;

    /**
     * Realm requires a public no-argument constructor on RealmObject subclasses, so it must stay.
     */
    public ImageUrlModel() {
    }

    /**
     * Reads back the one string that writeToParcel writes; a Parcel has no field names, so the two
     * methods must stay in step.
     */
    protected ImageUrlModel(Parcel in) {
        url = in.readString();
    }

    /**
     * Android rebuilds parceled instances through a public static field named exactly CREATOR.
     */
    public static final Creator<ImageUrlModel> CREATOR = new Creator<ImageUrlModel>() {
        @Override
        public ImageUrlModel createFromParcel(Parcel in) {
            return new ImageUrlModel(in);
        }

        @Override
        public ImageUrlModel[] newArray(int size) {
            return new ImageUrlModel[size];
        }
    };

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
