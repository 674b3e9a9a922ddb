/*
 * Item with an integer id and a title. Gson fills it, and it can travel through an Android Parcel
 * or through Java serialization.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Shop item that can be sent through a Parcel and serialized; getFullLabel() and getTitle() both return
 * title.
 */
public class ShopItem implements Parcelable, Serializable, search.TitledItem {
    @SerializedName("item_id")
    private int itemId;
    @SerializedName("title")
    private String title;

    public ShopItem() {
    }

    @Override
    public String getFullLabel() {
        return title;
    }

    public int getItemId() {
        return itemId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes itemId, then title. The Parcel constructor reads them in that same order, and a null
     * title comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemId);
        dest.writeString(this.title);
    }

    protected ShopItem(Parcel in) {
        this.itemId = in.readInt();
        this.title = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild ShopItem objects from a Parcel and to
     * create typed arrays of a given size.
     */
    public static final Parcelable.Creator<ShopItem> CREATOR = new Parcelable.Creator<ShopItem>() {
        @Override
        public ShopItem createFromParcel(Parcel source) {
            return new ShopItem(source);
        }

        @Override
        public ShopItem[] newArray(int size) {
            return new ShopItem[size];
        }
    };
}
