/*
 * Holds a product offered by a branch, parsed from JSON and passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must keep the same field order (id,
 * branchId, name, price, discount, thumb, extra), because a Parcel stores values by position only.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BranchProduct implements Parcelable, Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("branch_id")
    private int branchId;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private double price = 0.00;

    @SerializedName("discount")
    private double discount = 0.00;

    @SerializedName("thumb")
    private String thumb;

    /**
     * Extra has no JSON key annotation and no accessor. It is still written to and read from the
     * parcel, so it survives the round trip.
     */
    private double extra;

    /**
     * Instances rebuilt by CREATOR come from this constructor. Any mismatch with writeToParcel
     * shifts every later field, for example reading name where branchId was written.
     */
    protected BranchProduct(Parcel in) {
        id = in.readInt();
        branchId = in.readInt();
        name = in.readString();
        price = in.readDouble();
        discount = in.readDouble();
        thumb = in.readString();
        extra = in.readDouble();
    }

    public double getDiscount() {
        return discount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getThumb() {
        return thumb;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(branchId);
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeDouble(discount);
        dest.writeString(thumb);
        dest.writeDouble(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BranchProduct> CREATOR = new Parcelable.Creator<BranchProduct>() {
        @Override
        public BranchProduct createFromParcel(Parcel in) {
            return new BranchProduct(in);
        }

        @Override
        public BranchProduct[] newArray(int size) {
            return new BranchProduct[size];
        }
    };
}
