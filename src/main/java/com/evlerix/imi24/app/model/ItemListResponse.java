/*
 * Reply holding a header and a list of CountReason items, with a status and a message. Gson parses
 * it, and it moves between components as a Parcelable. Fields are written and read in declaration
 * order: status, header, items, message.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemListResponse implements Parcelable, Serializable {

    /**
     * Starts false, so a reply lacking the status key reads as false instead of null.
     */
    @SerializedName("status")
    private Boolean status = false;

    @SerializedName("header")
    private String header;

    @SerializedName("items")
    private ArrayList<CountReason> items;

    @SerializedName("message")
    private String message;

    public String getHeader() {
        return header;
    }

    public ArrayList<CountReason> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because status is boxed; it keeps null apart from false across the
        // parcel.
        dest.writeValue(this.status);
        dest.writeString(this.header);
        // writeTypedList leaves out per-item class names. createTypedArrayList rebuilds each item
        // through CountReason.CREATOR, and a null list comes back null.
        dest.writeTypedList(this.items);
        dest.writeString(this.message);
    }

    public ItemListResponse() {
    }

    protected ItemListResponse(Parcel in) {
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.header = in.readString();
        this.items = in.createTypedArrayList(CountReason.CREATOR);
        this.message = in.readString();
    }

    public static final Parcelable.Creator<ItemListResponse> CREATOR = new Parcelable.Creator<ItemListResponse>() {
        @Override
        public ItemListResponse createFromParcel(Parcel source) {
            return new ItemListResponse(source);
        }

        @Override
        public ItemListResponse[] newArray(int size) {
            return new ItemListResponse[size];
        }
    };
}
