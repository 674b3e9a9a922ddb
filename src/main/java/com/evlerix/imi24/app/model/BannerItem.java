/*
 * Holds one banner read from JSON (id, title, img, url and type_click) and carries it between
 * Android components as a Parcelable or through Java serialization. writeToParcel and the Parcel
 * constructor must list the five fields in the same order and with the same types, because a
 * parcel is read back by position.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BannerItem implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("img")
    private String img;
    @SerializedName("url")
    private String url;
    @SerializedName("type_click")
    private String typeClick;

    /**
     * Only reached through CREATOR. It reads back exactly what writeToParcel wrote, in the same
     * order, so adding a field means adding it to both methods at the same position.
     */
    protected BannerItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        img = in.readString();
        url = in.readString();
        typeClick = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(url);
        dest.writeString(typeClick);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BannerItem> CREATOR = new Creator<BannerItem>() {
        @Override
        public BannerItem createFromParcel(Parcel in) {
            return new BannerItem(in);
        }

        @Override
        public BannerItem[] newArray(int size) {
            return new BannerItem[size];
        }
    };
}
