/*
 * Holds one delivery address as Gson reads it from JSON, with coordinates kept as text, an area
 * reference and a price, and carries it between Android components as a Parcelable. writeToParcel
 * writes twelve fields and the Parcel constructor reads them back in exactly that order, so a new
 * field must go into both at the same position. addressType has no @SerializedName, so Gson uses
 * the field name itself as its key.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlerix.imi24.app.utils.AppUtils;

import java.io.Serializable;

public class Address implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("address")
    private String address;

    /**
     * Starts as an empty string, so a response without postal_code gives "" rather than null,
     * because Gson builds the object through the no-argument constructor. A parcel that carried
     * null still reads back null.
     */
    @SerializedName("postal_code")
    private String postalCode = "";

    /**
     * Latitude and longitude stay as the strings the server sends; nothing in this class parses
     * them into numbers.
     */
    @SerializedName("lat")
    private String lat;

    @SerializedName("lng")
    private String lng;

    @SerializedName("price")
    private double price;

    @SerializedName("area_id")
    private int areaId;

    @SerializedName("area_name")
    private String areaName;

    @SerializedName("area")
    private ProductItem area;

    @SerializedName("support")
    private int support;

    @SerializedName("send_time")
    private int sendTime;

    /**
     * Defaults to the name of AppUtils.ServiceMode.USER_ADDRESS, and that default survives parsing
     * when the JSON has no addressType key.
     */
    private String addressType = AppUtils.ServiceMode.USER_ADDRESS.name();

    public String getAddress() {
        return address;
    }

    public ProductItem getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public double getPrice() {
        return price;
    }

    public int getSendTime() {
        return sendTime;
    }

    public int getSupport() {
        return support;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(ProductItem area) {
        this.area = area;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.address);
        dest.writeString(this.postalCode);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeDouble(this.price);
        dest.writeInt(this.areaId);
        dest.writeString(this.areaName);
        // The area is nested as its own Parcelable, and a null area round-trips as null.
        dest.writeParcelable(this.area, flags);
        dest.writeInt(this.support);
        dest.writeInt(this.sendTime);
        dest.writeString(this.addressType);
    }

    public Address() {
    }

    /**
     * Rebuilds an instance from a parcel made by writeToParcel, reading field for field in write
     * order. A read out of step shifts every later value.
     */
    protected Address(Parcel in) {
        this.id = in.readInt();
        this.address = in.readString();
        this.postalCode = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.price = in.readDouble();
        this.areaId = in.readInt();
        this.areaName = in.readString();
        // The ProductItem class loader is needed to resolve the nested Parcelable's class when it
        // is read back.
        this.area = in.readParcelable(ProductItem.class.getClassLoader());
        this.support = in.readInt();
        this.sendTime = in.readInt();
        this.addressType = in.readString();
    }

    /**
     * Android uses this to recreate an Address from a Parcel, for example when one is put into a
     * Bundle or Intent extra and read back.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
