/*
 * One product read from JSON, also passed between Android components as a Parcelable or through
 * Java serialization. Gson fills the fields, and setters let callers build or adjust a product by
 * hand. writeToParcel and the Parcel constructor must stay in step: they move the same 27 values
 * in the same order.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlerix.imi24.app.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Product4 implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("time")
    private int time;
    @SerializedName("name")
    private String name;
    @SerializedName("branch_id")
    private int branchId;
    @SerializedName("unit")
    private String unit;
    /**
     * price, discount, vipPrice and discountPrice start at 0.0, so a reply that lacks any of them
     * leaves 0.0 in that field.
     */
    @SerializedName("price")
    private double price = 0.0;
    @SerializedName("cat_id")
    private int catId;
    @SerializedName("discount")
    private double discount = 0.0;
    @SerializedName("rate")
    private float rate;
    @SerializedName("stock")
    private int stock;
    @SerializedName("active")
    private int active;
    @SerializedName("min_count")
    private int minCount;
    @SerializedName("max_count")
    private int maxCount;
    @SerializedName("rec_call")
    private int recCall;
    @SerializedName("img")
    private String img;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("period")
    private int period;
    /**
     * discount_percent is read from JSON and parceled, but no getter or setter exposes it.
     */
    @SerializedName("discount_percent")
    private int discountPercent;
    /**
     * vip_percent is read back through getVipPercentValue; there is no getVipPercent.
     */
    @SerializedName("vip_percent")
    private int vipPercent;
    @SerializedName("vip_price")
    private double vipPrice = 0.0;
    @SerializedName("monetary_unit")
    private String monetaryUnit;
    @SerializedName("desc")
    private String desc;
    @SerializedName("discount_price")
    private double discountPrice = 0.0;
    /**
     * Without a SerializedName, gson uses the key productType. It starts as the name of
     * AppUtils.ItemKind.PRODUCT, and no setter changes it; only the parcel constructor overwrites
     * it.
     */
    private String productType = AppUtils.ItemKind.PRODUCT.name();
    /**
     * propInfo is set from JSON or through setPropInfo but is not written to the parcel, so a
     * Product4 rebuilt from a Parcel has it null; filteredProps is left out in the same way.
     */
    @SerializedName("prop_info")
    private ArrayList<CartItem> propInfo;
    /**
     * attributes, filteredProps, weight and sortOrder have no SerializedName: gson maps them under
     * their own names.
     */
    private ArrayList<SelectionRule> attributes;
    private ArrayList<CartItem> filteredProps;
    private double weight;
    private int sortOrder;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one is
     * needed for new Product4() and for gson to run the field initializers.
     */
    public Product4() {
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setActive(int active) {
        this.active = active;
    }

    /**
     * Setters store what they are given without checks; setPropInfo, setAttributes and
     * setFilteredProps keep the caller's list itself.
     */
    public void setPropInfo(ArrayList<CartItem> propInfo) {
        this.propInfo = propInfo;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    /**
     * sortOrder and weight are set only by hand or by gson under their own names, and both are
     * parceled.
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setAttributes(ArrayList<SelectionRule> attributes) {
        this.attributes = attributes;
    }

    public void setFilteredProps(ArrayList<CartItem> filteredProps) {
        this.filteredProps = filteredProps;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getActive() {
        return active;
    }

    public void setVipPercent(int vipPercent) {
        this.vipPercent = vipPercent;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * Getters hand back the stored values; the list getters return the live lists, so a caller
     * editing them changes this product.
     */
    public ArrayList<CartItem> getPropInfo() {
        return propInfo;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getBranchId() {
        return branchId;
    }

    public int getCatId() {
        return catId;
    }

    public int getPeriod() {
        return period;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getDesc() {
        return desc;
    }

    public double getDiscount() {
        return discount;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public String getMonetaryUnit() {
        return monetaryUnit;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public ArrayList<SelectionRule> getAttributes() {
        return attributes;
    }

    public ArrayList<CartItem> getFilteredProps() {
        return filteredProps;
    }

    public float getRate() {
        return rate;
    }

    public int getRecCall() {
        return recCall;
    }

    public int getStock() {
        return stock;
    }

    public String getThumb() {
        return thumb;
    }

    public int getTime() {
        return time;
    }

    public int getVipPercentValue() {
        return vipPercent;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format: sortOrder and weight come after
        // discountPrice, not in declaration order, and the constructor below reads them at the
        // same point.
        dest.writeInt(id);
        dest.writeInt(time);
        dest.writeString(name);
        dest.writeInt(branchId);
        dest.writeString(unit);
        dest.writeDouble(price);
        dest.writeInt(catId);
        dest.writeDouble(discount);
        dest.writeFloat(rate);
        dest.writeInt(stock);
        dest.writeInt(active);
        dest.writeInt(minCount);
        dest.writeInt(maxCount);
        dest.writeInt(recCall);
        dest.writeString(img);
        dest.writeString(thumb);
        dest.writeInt(period);
        dest.writeInt(discountPercent);
        dest.writeInt(vipPercent);
        dest.writeDouble(vipPrice);
        dest.writeString(monetaryUnit);
        dest.writeString(desc);
        dest.writeDouble(discountPrice);
        dest.writeInt(sortOrder);
        dest.writeDouble(weight);
        dest.writeString(productType);
        // writeTypedList stores each SelectionRule through its own writeToParcel, and stores a
        // null list as -1 so that it reads back as null.
        dest.writeTypedList(attributes);
    }

    /**
     * Each read must match the write at the same position; a value read with the wrong type or out
     * of order shifts every field after it.
     */
    protected Product4(Parcel in) {
        id = in.readInt();
        time = in.readInt();
        name = in.readString();
        branchId = in.readInt();
        unit = in.readString();
        price = in.readDouble();
        catId = in.readInt();
        discount = in.readDouble();
        rate = in.readFloat();
        stock = in.readInt();
        active = in.readInt();
        minCount = in.readInt();
        maxCount = in.readInt();
        recCall = in.readInt();
        img = in.readString();
        thumb = in.readString();
        period = in.readInt();
        discountPercent = in.readInt();
        vipPercent = in.readInt();
        vipPrice = in.readDouble();
        monetaryUnit = in.readString();
        desc = in.readString();
        discountPrice = in.readDouble();
        sortOrder = in.readInt();
        weight = in.readDouble();
        productType = in.readString();
        attributes = in.createTypedArrayList(SelectionRule.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel readers such as PagedResponse use this to rebuild each product from its stored
     * values.
     */
    public static final Creator<Product4> CREATOR = new Creator<Product4>() {
        @Override
        public Product4 createFromParcel(Parcel in) {
            return new Product4(in);
        }

        @Override
        public Product4[] newArray(int size) {
            return new Product4[size];
        }
    };
}
