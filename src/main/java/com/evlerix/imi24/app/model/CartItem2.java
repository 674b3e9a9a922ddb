/*
 * Cart line for a product: its discounted price, quantity, position, type id and chosen property
 * ids. Gson maps it to JSON, and it is passed between components as a Parcel. Callers fill it
 * through the setters. writeToParcel and the Parcel constructor write and read the six fields in
 * one fixed order, so a new field must go at the same position in both.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CartItem2 implements Parcelable, Serializable {

    @SerializedName("product_id")
    private int productId;
    @SerializedName("price_with_discount")
    private double priceWithDiscount = 0;
    @SerializedName("count")
    private int count;
    @SerializedName("index")
    private int index;
    @SerializedName("product_type_id")
    private int productTypeId;
    /**
     * Starts as an empty list, so a fresh item serializes with no properties instead of null.
     */
    @SerializedName("properties")
    private ArrayList<Integer> properties = new ArrayList<>();

    public CartItem2() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPriceWithDiscount(double priceWithDiscount) {
        this.priceWithDiscount = priceWithDiscount;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setProperties(ArrayList<Integer> properties) {
        this.properties = properties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productId);
        dest.writeDouble(this.priceWithDiscount);
        dest.writeInt(this.count);
        dest.writeInt(this.index);
        dest.writeInt(this.productTypeId);
        dest.writeList(this.properties);
    }

    /**
     * Reads productId, priceWithDiscount, count, index, productTypeId, then properties, mirroring
     * writeToParcel exactly. Reading in any other order would misalign every later field, since
     * the double takes more bytes than an int.
     */
    protected CartItem2(Parcel in) {
        this.productId = in.readInt();
        this.priceWithDiscount = in.readDouble();
        this.count = in.readInt();
        this.index = in.readInt();
        this.productTypeId = in.readInt();
        // readList fills an existing list, so a new one is created before reading.
        this.properties = new ArrayList<>();
        in.readList(this.properties, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<CartItem2> CREATOR = new Parcelable.Creator<CartItem2>() {
        @Override
        public CartItem2 createFromParcel(Parcel source) {
            return new CartItem2(source);
        }

        @Override
        public CartItem2[] newArray(int size) {
            return new CartItem2[size];
        }
    };
}
