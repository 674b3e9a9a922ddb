/*
 * Holds a price breakdown from JSON: discount, area price, tax, payment price and commission
 * values. All are doubles that read as 0.0 when absent.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PriceSummary {
    @SerializedName("discount")
    private double discount;

    @SerializedName("area_price")
    private double areaPrice;

    @SerializedName("tax")
    private double tax;

    @SerializedName("payment_price")
    private double paymentPrice;

    @SerializedName("commission_percent")
    private double commissionPercent;

    /**
     * The key commission_mount fills commissionAmount. Items are kept as untyped objects, so Gson
     * builds generic maps, lists and primitives for them.
     */
    @SerializedName("commission_mount")
    private double commissionAmount;

    @SerializedName("items")
    private ArrayList<Object> items;

    public PriceSummary() {
    }

    public double getAreaPrice() {
        return areaPrice;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public double getDiscount() {
        return discount;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public double getTax() {
        return tax;
    }
}
