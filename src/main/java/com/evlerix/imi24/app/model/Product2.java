/*
 * Describes a product with id, name, image and price, read by Gson and carried as a Parcelable. It
 * also has a selected flag that can be toggled through setSelected. writeToParcel and the Parcel
 * constructor move id, name, image, price and selected in that order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcels all fields including the selection flag, which gson maps as "selected".
 */
public class Product2 implements Parcelable, Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String image;
    @SerializedName("price")
    private double price;
    /**
     * Selection state for the UI; gson sends and reads it as "selected".
     */
    Boolean selected = false;

    public Product2() {
    }

    public double getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Boolean getSelected() {
        return selected;
    }

    /**
     * The field is package-private, so code in this package can also change it without going
     * through this setter.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeDouble(this.price);
        // writeValue keeps null distinct from false, so a selected value set to null stays null
        // after the round trip; readValue casts it back to Boolean.
        dest.writeValue(this.selected);
    }

    protected Product2(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.image = in.readString();
        this.price = in.readDouble();
        this.selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Product2> CREATOR = new Creator<Product2>() {
        @Override
        public Product2 createFromParcel(Parcel source) {
            return new Product2(source);
        }

        @Override
        public Product2[] newArray(int size) {
            return new Product2[size];
        }
    };
}
