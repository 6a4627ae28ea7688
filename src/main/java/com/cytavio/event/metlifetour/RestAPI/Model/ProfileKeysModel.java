/*
 * Pairs a profile field key with a required flag, and can be persisted by Realm or passed through
 * an Android Parcel.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/**
 * Parcelable because the menu hands the profile key list to the profile editor as a parcelable
 * list extra.
 */
public class ProfileKeysModel extends RealmObject implements Parcelable {
    private String key;
    private boolean isRequired;

    public ProfileKeysModel() {
    }

    protected ProfileKeysModel(Parcel in) {
        key = in.readString();
        // Any nonzero byte reads as true. writeToParcel writes only 1 or 0, so true becomes 1 and
        // comes back as true.
        isRequired = in.readByte() != 0;
    }

    public static final Creator<ProfileKeysModel> CREATOR = new Creator<ProfileKeysModel>() {
        @Override
        public ProfileKeysModel createFromParcel(Parcel in) {
            return new ProfileKeysModel(in);
        }

        @Override
        public ProfileKeysModel[] newArray(int size) {
            return new ProfileKeysModel[size];
        }
    };

    public String getKey() {
        return key;
    }

    public boolean isRequired() {
        return isRequired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        // The flag travels as a single byte after the key, matching the read order in the Parcel
        // constructor.
        dest.writeByte((byte) (isRequired ? 1 : 0));
    }
}
