/*
 * Realm-storable menu entry that also flattens itself into a Parcel. writeToParcel and the Parcel
 * constructor share one format: the same fields in the same order, with the image list preceded by
 * a presence byte. Outside Realm and the parser, the Parcel constructor is the only code here that
 * sets fields.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Parcelable because a group's children travel to FragmentSubMenuList as a parcelable list
 * argument.
 */
public class ItemMenuModel extends RealmObject implements Parcelable {
    private String title;
    private String icon;
    private String type;
    private String sessionId;
    private String description;
    private RealmList<ImageUrlModel> imageUrl;
    private String text;
    private String weburl;

    public ItemMenuModel() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes; a field added to only one of the two
     * methods shifts every later field.
     */
    protected ItemMenuModel(Parcel in) {
        title = in.readString();
        icon = in.readString();
        type = in.readString();
        sessionId = in.readString();
        description = in.readString();
        // A flag byte tells a null list from an empty one, so null reads back as null.
        if (in.readByte() != 0) {
            imageUrl = new RealmList<>();
            // Each image is rebuilt through ImageUrlModel.CREATOR into a new, unmanaged RealmList.
            in.readTypedList(imageUrl, ImageUrlModel.CREATOR);
        }
        text = in.readString();
        weburl = in.readString();
    }

    public static final Creator<ItemMenuModel> CREATOR = new Creator<ItemMenuModel>() {
        @Override
        public ItemMenuModel createFromParcel(Parcel in) {
            return new ItemMenuModel(in);
        }

        @Override
        public ItemMenuModel[] newArray(int size) {
            return new ItemMenuModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDescription() {
        return description;
    }

    public RealmList<ImageUrlModel> getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getWeburl() {
        return weburl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(type);
        dest.writeString(sessionId);
        dest.writeString(description);
        // If imageUrl is null, the byte is 0 and no list follows, so text comes next. With an
        // empty list, the byte is 1 and writeTypedList writes a count of 0.
        dest.writeByte((byte) (imageUrl == null ? 0 : 1));
        if (imageUrl != null) {
            dest.writeTypedList(imageUrl);
        }
        dest.writeString(text);
        dest.writeString(weburl);
    }
}
