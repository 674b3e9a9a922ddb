/*
 * Holds a server reply carrying an address, a message and a success flag. Gson fills it through
 * the JSON key on each field, and it can travel inside an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order: status, then addresses, then
 * message.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AddressResponse implements Parcelable, Serializable {

    @SerializedName("addresses")
    private  Address addresses;

    @SerializedName("message")
    private String message;

    /**
     * Starts as false, so a reply without a "status" key reads as unsuccessful rather than null.
     */
    @SerializedName("status")
    private Boolean status=false;

    public AddressResponse() {
    }

    public Address getAddresses() {
        return addresses;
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
        dest.writeValue(this.status);
        dest.writeParcelable(this.addresses, flags);
        dest.writeString(this.message);
    }

    protected AddressResponse(Parcel in) {
        // readValue gives back a null status as null, because writeValue records that the value
        // was null.
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.addresses = in.readParcelable(Address.class.getClassLoader());
        this.message = in.readString();
    }

    public static final Creator<AddressResponse> CREATOR = new Creator<AddressResponse>() {
        @Override
        public AddressResponse createFromParcel(Parcel source) {
            return new AddressResponse(source);
        }

        @Override
        public AddressResponse[] newArray(int size) {
            return new AddressResponse[size];
        }
    };
}
