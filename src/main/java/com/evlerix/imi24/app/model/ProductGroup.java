/*
 * Read-only group of products parsed by Gson, with a name, a description, a price, an expire value
 * and a background colour string. Its products key holds Attribute objects and is returned as the
 * same list instance. price is a double, and expire is an int that reads 0 when absent.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductGroup {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("price")
    private double price;
    @SerializedName("expire")
    private int expire;
    @SerializedName("bg_color")
    private String bgColor;
    @SerializedName("products")
    private ArrayList<Attribute> products;

    public String getBgColor() {
        return bgColor;
    }

    public String getDescription() {
        return description;
    }

    public int getExpire() {
        return expire;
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

    public ArrayList<Attribute> getProducts() {
        return products;
    }

}
