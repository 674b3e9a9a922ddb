/*
 * Response holding a status, a message and an OrderItem list. status starts false, so a missing
 * key reads as failure, while a missing items key leaves null.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemsResponse {

    @SerializedName("status")
    private Boolean status = false;

    @SerializedName("message")
    private String message;

    @SerializedName("items")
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
