package com.evlerix.imi24.app.model;

import p7.c_2;

/**
 * itemPrice is kept as a string exactly as received, not parsed into a number.
 */
public class ProductSummary {

    @c_2("id")
    private int id;
    @c_2("product_name")
    private String productName;
    @c_2("category_name")
    private String categoryName;
    @c_2("item_price")
    private String itemPrice;
    @c_2("count")
    private int count;

    public String getCategoryName() {
        return categoryName;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getProductName() {
        return productName;
    }
}
