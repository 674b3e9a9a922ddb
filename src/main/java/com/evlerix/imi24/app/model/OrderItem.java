/*
 * Line item of an order with id, product name, count, price text, comment and rate. setComment and
 * setRate fill in the user's feedback before a list of these goes into a CommentRequest.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class OrderItem {
    @SerializedName("id")
    private int id;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("count")
    private int count;
    /**
     * Kept as text, not as a number.
     */
    @SerializedName("item_price")
    private String itemPrice;
    @SerializedName("comment")
    private String comment;

    /**
     * Starts at 0, which is the value sent for an item that was never rated.
     */
    @SerializedName("rate")
    private int rate = 0;


    public OrderItem() {
    }

    public String getComment() {
        return comment;
    }

    public int getCount() {
        return count;
    }


    public String getProductName() {
        return productName;
    }

    public int getRate() {
        return rate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
