/*
 * Home-screen banner entry with image, thumbnail, description, click type and value, creation time
 * and a category. Gson fills it, and it is passed between components as a Parcel. writeToParcel
 * and the Parcel constructor must keep the same field order. The creation date is flattened to a
 * long so it fits the Parcel's primitive calls.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class HomeBanner implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("img")
    private String img;
    @SerializedName("desc")
    private String desc;
    @SerializedName("type_click")
    private String typeClick;
    @SerializedName("value")
    private String value;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("category")
    private Attribute category;

    public HomeBanner() {
    }

    public Attribute getCategory() {
        return category;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTypeClick() {
        return typeClick;
    }

    public String getValue() {
        return value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.img);
        dest.writeString(this.desc);
        dest.writeString(this.typeClick);
        dest.writeString(this.value);
        dest.writeString(this.thumb);
        // A null date is written as -1 so the reader can tell it apart. For example, a date at
        // 5000 ms writes 5000 and reads back as new Date(5000), while null writes -1.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        // Category goes last, matching the position where the constructor reads it with
        // Attribute's class loader.
        dest.writeParcelable(this.category, flags);
    }

    protected HomeBanner(Parcel in) {
        this.id = in.readInt();
        this.img = in.readString();
        this.desc = in.readString();
        this.typeClick = in.readString();
        this.value = in.readString();
        this.thumb = in.readString();
        long tmpCreatedAt = in.readLong();
        // Turns the -1 marker back into null, so an absent creation time stays absent after the
        // round trip.
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        this.category = in.readParcelable(Attribute.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeBanner> CREATOR = new Parcelable.Creator<HomeBanner>() {
        @Override
        public HomeBanner createFromParcel(Parcel source) {
            return new HomeBanner(source);
        }

        @Override
        public HomeBanner[] newArray(int size) {
            return new HomeBanner[size];
        }
    };
}
