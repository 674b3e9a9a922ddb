/*
 * Media entry that Gson fills from JSON and that Android can pass between components as a
 * Parcelable; it also declares Serializable. writeToParcel and the protected Parcel constructor
 * have to handle the same eight fields in the same order, and CREATOR is how the platform rebuilds
 * instances from a Parcel. Six fields have setters, while openType and duration are filled only by
 * Gson or by unparceling.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MediaItem extends b9.DownloadableItem implements Parcelable, Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("img")
    private String img;
    @SerializedName("file")
    private String file;
    @SerializedName("desc")
    private String desc;
    @SerializedName("open_type")
    private String openType;
    @SerializedName("duration")
    private int duration;
    @SerializedName("type")
    private String type;

    /**
     * Leaves every field null or 0; the setters fill them afterwards.
     */
    public MediaItem() {
    }

    public String getDesc() {
        return desc;
    }


    public int getDuration() {
        return duration;
    }

    public String getFile() {
        return file;
    }

    public String getOpenType() {
        return openType;
    }

    public String getImg() {
        return img;
    }

    public String getProductId() {
        return productId;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: id, productId, img, file, desc, openType, then duration
        // as an int, then type. Adding a field anywhere means changing the constructor below at
        // the same position.
        dest.writeString(this.id);
        dest.writeString(this.productId);
        dest.writeString(this.img);
        dest.writeString(this.file);
        dest.writeString(this.desc);
        dest.writeString(this.openType);
        dest.writeInt(this.duration);
        dest.writeString(this.type);
    }

    /**
     * Reads the strings and the int back in exactly the write order. A mismatch would shift every
     * later value, for example reading an int from where a string was written.
     */
    protected MediaItem(Parcel in) {
        this.id = in.readString();
        this.productId = in.readString();
        this.img = in.readString();
        this.file = in.readString();
        this.desc = in.readString();
        this.openType = in.readString();
        this.duration = in.readInt();
        this.type = in.readString();
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
