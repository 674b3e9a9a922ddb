/*
 * Represents one cart line with an id, a name and a price from JSON, plus a SelectionRule variant
 * attached through setVariant.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class CartItem {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * Zero until Gson fills it; the class offers no setter for the price.
     */
    @SerializedName("price")
    private double price=0;
    private SelectionRule variant;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public SelectionRule getVariant() {
        return variant;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVariant(SelectionRule variant) {
        this.variant = variant;
    }
}
