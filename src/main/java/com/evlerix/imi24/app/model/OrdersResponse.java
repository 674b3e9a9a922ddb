/*
 * List of OrderItem2 entries plus a status, a message and a utcTime Date. status starts false, and
 * utcTime is null when the key is absent.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class OrdersResponse {

    @SerializedName("status")
    private Boolean status = false;

    @SerializedName("message")
    private String message;

    /**
     * Parsed into a Date by Gson's configured date handling; no time zone conversion happens here.
     */
    @SerializedName("utc_time")
    private Date utcTime;

    @SerializedName("orders")
    private ArrayList<OrderItem2> orders;

    public ArrayList<OrderItem2> getOrders() {
        return orders;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public Date getUtcTime() {
        return utcTime;
    }

}
