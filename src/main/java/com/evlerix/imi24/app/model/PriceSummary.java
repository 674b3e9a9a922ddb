package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Holds the amounts of a payment breakdown. The items list is filled from JSON but has no getter.
 */
public class PriceSummary {
    @p7.c_2("discount")
    private double discount;

    @p7.c_2("area_price")
    private double areaPrice;

    @p7.c_2("tax")
    private double tax;

    @p7.c_2("payment_price")
    private double paymentPrice;

    @p7.c_2("commission_percent")
    private double commissionPercent;

    /**
     * The JSON key is spelled "commission_mount". The key must match the server exactly even
     * though the field name differs.
     */
    @p7.c_2("commission_mount")
    private double commissionAmount;

    @p7.c_2("items")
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
