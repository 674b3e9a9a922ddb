/*
 * Reply to an order action. It gives a status that defaults to false, a numeric order code that is
 * 0 when absent, and a message.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class OrderStatusResponse {
    @SerializedName("status")
    private Boolean status = false;
    @SerializedName("order_code")
    private int orderCode;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public Boolean getStatus() {
        return status;
    }
}
