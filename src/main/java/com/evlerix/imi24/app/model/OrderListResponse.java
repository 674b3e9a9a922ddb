package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import json.JsonField;

/**
 * Response listing the user's orders.
 */
public class OrderListResponse {

    @JsonField("order_list")
    private ArrayList<Order> orderList;
    @JsonField("message")
    private String message;
    /**
     * False when the reply omits "status".
     */
    @JsonField("status")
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
