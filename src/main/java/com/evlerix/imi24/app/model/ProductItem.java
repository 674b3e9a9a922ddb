/*
 * Item with id, name, time, support, send time, price and active values. Gson fills it from JSON,
 * and it can travel through an Android Parcel or through Java serialization. For
 * search.TitledItem, getFullLabel gives the bare name, while getTitle builds a display label from
 * active and price, fetching price settings through AppUtils on each call. writeToParcel and the
 * Parcel constructor keep the same field order, with a byte marking whether price is present.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import java.io.Serializable;

public class ProductItem implements search.TitledItem, Serializable, Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("time")
    private String time;
    @SerializedName("name")
    private String name;
    @SerializedName("support")
    private int support;
    @SerializedName("send_time")
    private int sendTime;
    /**
     * Defaults to 0.0, but the Parcel constructor can set it to null, which getTitle shows as
     * free.
     */
    @SerializedName("price")
    private Double price = 0.0;
    @SerializedName("active")
    private int active;

    public ProductItem() {
    }

    @Override
    public String getFullLabel() {
        return getName();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getSendTime() {
        return sendTime;
    }

    public int getSupport() {
        return support;
    }

    /** Whether the area takes orders: set on a picked area and on the shop's fixed addresses. */
    public int getEnabled() {
        // Returns the same support field as getSupport, so setSupport changes what both return.
        return support;
    }

    @Override
    public String getTitle() {
        // Settings are fetched through AppUtils with the application context on each call, not
        // stored in the item.
        SecurePreferences preferences = AppUtils.getOrCreateSettings(ApplicationIndividual.appContext, null);
        // Example: active 1 and price 25000.0 give the name, then " ( ", the text
        // formatPriceWithSetting makes from "25000.0", a space, the shop setting text and " )".
        // Active 1 with price 0 or null gives the name plus " (", the free string and ")". Active
        // 0 gives just the name.
        if (active != 0) {
            if (price != null && price > 0) {
                return name + " ( " + AppUtils.formatPriceWithSetting(String.valueOf(price), preferences) + " " + AppUtils.getShopSettingText(preferences) + " )";
            } else {
                return name + " (" + ApplicationIndividual.appContext.getString(R.string.free) + ")";

            }
        } else {
            return name;
        }
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.time);
        dest.writeString(this.name);
        dest.writeInt(this.support);
        dest.writeInt(this.sendTime);
        // A byte flag comes before the double. 0 means null and no double is written; 1 means a
        // double follows.
        if (this.price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.price);
        }
        dest.writeInt(this.active);
    }

    protected ProductItem(Parcel in) {
        this.id = in.readInt();
        this.time = in.readString();
        this.name = in.readString();
        this.support = in.readInt();
        this.sendTime = in.readInt();
        // Mirrors the flag written by writeToParcel. Reading in any other order would shift the
        // value read into active.
        if (in.readByte() == 0) {
            this.price = null;
        } else {
            this.price = in.readDouble();
        }
        this.active = in.readInt();
    }

    public static final Parcelable.Creator<ProductItem> CREATOR = new Parcelable.Creator<ProductItem>() {
        @Override
        public ProductItem createFromParcel(Parcel source) {
            return new ProductItem(source);
        }

        @Override
        public ProductItem[] newArray(int size) {
            return new ProductItem[size];
        }
    };
}
