/*
 * Order summary read from JSON: id, number, address text, total price, user, description and
 * creation time.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Order {
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("order_number")
    private String orderNumber;
    @SerializedName("address")
    private String address;
    @SerializedName("total_price")
    private double totalPrice;
    @SerializedName("user")
    private String user;
    @SerializedName("description")
    private String description;
    /**
     * Parsed into java.util.Date by Gson. The JSON text must match the date format the Gson
     * instance uses, or parsing fails.
     */
    @SerializedName("order_created_at")
    private Date createdAt;

    /**
     * No-argument constructor, so Gson can create instances and keep the field defaults.
     */
    public Order() {
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getUser() {
        return user;
    }
}
