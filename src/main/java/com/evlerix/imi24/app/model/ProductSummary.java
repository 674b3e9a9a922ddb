/*
 * Read-only product line from a server reply, filled by Gson: id, product and category names, item
 * price and count.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class ProductSummary {

    @SerializedName("id")
    private int id;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("category_name")
    private String categoryName;
    /**
     * Kept as the text the server sends, not parsed into a number, so any arithmetic needs a
     * conversion by the caller.
     */
    @SerializedName("item_price")
    private String itemPrice;
    @SerializedName("count")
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
