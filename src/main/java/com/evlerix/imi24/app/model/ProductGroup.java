package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Product group with a price and an expiry count. Primitive fields default to 0 when the key is
 * missing.
 */
public class ProductGroup {

    @p7.c_2("id")
    private int id;
    @p7.c_2("name")
    private String name;
    @p7.c_2("description")
    private String description;
    @p7.c_2("price")
    private double price;
    @p7.c_2("expire")
    private int expire;
    @p7.c_2("bg_color")
    private String bgColor;
    @p7.c_2("products")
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
