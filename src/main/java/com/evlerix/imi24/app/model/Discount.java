/*
 * Discount data read from JSON: id, code, name, percent and ceiling. It can also travel through an
 * Android Parcel or through Java serialization. writeToParcel and the Parcel constructor handle
 * the five fields in the same order, and CREATOR uses that constructor to rebuild instances.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Discount implements Parcelable, Serializable {
    @SerializedName("discount_id")
    private int discountId;

    @SerializedName("discount_code")
    private String discountCode;

    @SerializedName("discount_name")
    private String discountName;
    @SerializedName("discount_percent")
    private int discountPercent;
    @SerializedName("discount_ceil")
    private double discountCeil;

    /**
     * No-argument constructor, so Gson can create instances and run the field defaults when
     * deserializing.
     */
    public Discount() {
    }

    public double getDiscountCeil() {
        return discountCeil;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public int getDiscountId() {
        return discountId;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes int, String, String, int, double. The Parcel constructor must read the same types in
     * the same order, or every later field comes out shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.discountId);
        dest.writeString(this.discountCode);
        dest.writeString(this.discountName);
        dest.writeInt(this.discountPercent);
        dest.writeDouble(this.discountCeil);
    }

    /**
     * Reads back exactly what writeToParcel wrote. A null code or name survives the round trip
     * because readString returns null for a written null.
     */
    protected Discount(Parcel in) {
        this.discountId = in.readInt();
        this.discountCode = in.readString();
        this.discountName = in.readString();
        this.discountPercent = in.readInt();
        this.discountCeil = in.readDouble();
    }

    public static final Parcelable.Creator<Discount> CREATOR = new Parcelable.Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel source) {
            return new Discount(source);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };
}
