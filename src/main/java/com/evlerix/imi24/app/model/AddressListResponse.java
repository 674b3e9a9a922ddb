/*
 * Holds the server's reply to an address listing, filled by Gson from the keys in the
 * @SerializedName annotations and passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor move status, fixed addresses, addresses and message in that order,
 * and CREATOR calls that constructor to rebuild an instance.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AddressListResponse implements Parcelable, Serializable {
    /**
     * Starts as false. The class has a no-argument constructor, so Gson keeps this default when
     * the reply has no "status" key.
     */
    @SerializedName("status")
    private Boolean status = false;
    @SerializedName("fixed_addresses")
    private ArrayList<Category> fixedAddresses;
    @SerializedName("addresses")
    private ArrayList<Address> addresses;
    @SerializedName("message")
    private String message;
    @SerializedName("form_info")
    private ArrayList<AddressType> formInfo;



    public AddressListResponse() {
    }

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    public ArrayList<Category> getFixedAddresses() {
        return fixedAddresses;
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
        // writeValue preserves a null Boolean as well as true or false, which writeBoolean could
        // not; the reader uses readValue to match.
        dest.writeValue(this.status);
        // A null list is written as a count of -1, and createTypedArrayList turns that back into
        // null rather than an empty list.
        dest.writeTypedList(this.fixedAddresses);
        dest.writeTypedList(this.addresses);
        dest.writeString(this.message);
    }

    /**
     * Reads must follow the exact order of writeToParcel; reordering either side shifts every
     * later field.
     */
    protected AddressListResponse(Parcel in) {
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.fixedAddresses = in.createTypedArrayList(Category.CREATOR);
        this.addresses = in.createTypedArrayList(Address.CREATOR);
        this.message = in.readString();
    }

    public static final Creator<AddressListResponse> CREATOR = new Creator<AddressListResponse>() {
        @Override
        public AddressListResponse createFromParcel(Parcel source) {
            return new AddressListResponse(source);
        }

        @Override
        public AddressListResponse[] newArray(int size) {
            return new AddressListResponse[size];
        }
    };
}
