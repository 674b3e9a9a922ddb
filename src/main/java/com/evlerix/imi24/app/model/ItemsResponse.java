package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Item list reply. Status is false unless the server sends it.
 */
public class ItemsResponse {

    @p7.c_2("status")
    private Boolean status = false;

    @p7.c_2("message")
    private String message;

    @p7.c_2("items")
    private ArrayList<OrderItem> items;

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public Boolean getStatus() {
        return status;
    }


}
