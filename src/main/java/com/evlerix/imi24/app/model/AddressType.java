/*
 * Describes one kind of address a form can offer, with an id, a label and a has_question value.
 * Gson reads it from the reply, and it is carried between Android components as a Parcelable.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AddressType implements Parcelable, Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("type_address")
    private String typeAddress;
    /**
     * Kept as the raw int from the reply; the class does not turn it into a boolean.
     */
    @SerializedName("has_question")
    private int hasQuestion;



    /**
     * Reads id, typeAddress and hasQuestion in the order writeToParcel writes them; CREATOR is the
     * only caller shown.
     */
    protected AddressType(Parcel in) {
        this.id = in.readInt();
        this.typeAddress = in.readString();
        this.hasQuestion=in.readInt();
    }

    public int getHasQuestion() {
        return hasQuestion;
    }

    public String getTypeAddress() {
        return typeAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.typeAddress);
        dest.writeInt(this.hasQuestion);
    }

    public static final Creator<AddressType> CREATOR = new Creator<AddressType>() {
        @Override
        public AddressType createFromParcel(Parcel in) {
            return new AddressType(in);
        }

        @Override
        public AddressType[] newArray(int size) {
            return new AddressType[size];
        }
    };
}
