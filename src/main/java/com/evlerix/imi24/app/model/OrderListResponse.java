/*
 * Response wrapper for a list of Order objects under order_list, along with message and status; a
 * missing status stays false and a missing list stays null.
 */
package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OrderListResponse {

    @SerializedName("order_list")
    private ArrayList<Order> orderList;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Boolean status = false;

    public String getMessage() {
        return message;
    }

    public ArrayList<Order> getOrderList() {
        return orderList;
    }

    public Boolean getStatus() {
        return status;
    }
}
