/*
 * Holds a product parsed from JSON together with a count the user has picked, and passes it
 * between Android components as a Parcelable. The JSON fields come from the server, while
 * selectedCount is set locally through its setter and survives a parcel round trip because it is
 * written last and read last. WriteToParcel and the Parcel constructor must visit the thirteen
 * fields in one order, since a Parcel keeps values by position only.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class Product3 implements Parcelable, Serializable {
    /**
     * The JSON key id fills productId and cat_id fills categoryId. The Java names can change
     * freely, but the key strings must match the server.
     */
    @SerializedName("id")
    private int productId;

    @SerializedName("time")
    private int time;

    @SerializedName("unit")
    private String unit;

    @SerializedName("cat_id")
    private int categoryId;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private double price = 0.00;

    /**
     * Stock, minCount and maxCount are plain ints, so each reads as 0 when its key is missing.
     */
    @SerializedName("stock")
    private int stock;

    @SerializedName("min_count")
    private int minCount;

    @SerializedName("max_count")
    private int maxCount;

    @SerializedName("active")
    private int active;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("discount")
    private double discount = 0.00;

    /**
     * SelectedCount has no JSON key annotation. It starts at 0 and, within this class, changes
     * only through setSelectedCount.
     */
    private int selectedCount;

    public int getActive() {
        return active;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    protected Product3(Parcel in) {
        new ArrayList<>();
        new ArrayList<>();
        // Reads follow the write order exactly. Swapping any two reads, such as time and unit,
        // would give every later field the wrong data.
        productId = in.readInt();
        time = in.readInt();
        unit = in.readString();
        categoryId = in.readInt();
        name = in.readString();
        price = in.readDouble();
        stock = in.readInt();
        minCount = in.readInt();
        maxCount = in.readInt();
        active = in.readInt();
        thumb = in.readString();
        discount = in.readDouble();
        selectedCount = in.readInt();
    }

    public double getDiscount() {
        return discount;
    }

    public int getProductId() {
        return productId;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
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

    public String getUnit() {
        return unit;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeInt(time);
        dest.writeString(unit);
        dest.writeInt(categoryId);
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeInt(stock);
        dest.writeInt(minCount);
        dest.writeInt(maxCount);
        dest.writeInt(active);
        dest.writeString(thumb);
        dest.writeDouble(discount);
        dest.writeInt(selectedCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Product3> CREATOR = new Parcelable.Creator<Product3>() {
        @Override
        public Product3 createFromParcel(Parcel in) {
            return new Product3(in);
        }

        @Override
        public Product3[] newArray(int size) {
            return new Product3[size];
        }
    };
}
