/*
 * Id and title pair read from JSON and passed between Android components as a Parcelable or
 * through Java serialization; id is kept and parceled, but only title has a getter.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TitledItem implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;

    public TitledItem() {
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
    }

    /**
     * Reads id and then title, the order writeToParcel uses; adding a field needs a matching write
     * and read at the same position.
     */
    protected TitledItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TitledItem> CREATOR = new Creator<TitledItem>() {
        @Override
        public TitledItem createFromParcel(Parcel in) {
            return new TitledItem(in);
        }

        @Override
        public TitledItem[] newArray(int size) {
            return new TitledItem[size];
        }
    };
}
