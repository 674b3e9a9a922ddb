/*
 * Holds an order detail response split into five lists under the keys part1 to part5, alongside a
 * status, message, order number and whether cancelling is offered. Each list is created empty at
 * construction, so when a key is absent the getters return an empty list instead of null and
 * callers can iterate without checks.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetails {
    @SerializedName("status")
    private Boolean status = false;

    @SerializedName("message")
    private String message;

    @SerializedName("order_number")
    private String orderNumber;

    /**
     * CancelButton is a Boolean without a default, so it is null when the key is missing, unlike
     * status, which starts false.
     */
    @SerializedName("cancel_button")
    private Boolean cancelButton;

    @SerializedName("part1")
    private ArrayList<ProductSummary> part1 = new ArrayList<>();

    @SerializedName("part2")
    private ArrayList<NameValuePair2> part2 = new ArrayList<>();

    @SerializedName("part3")
    private ArrayList<NameValuePair> part3 = new ArrayList<>();

    @SerializedName("part4")
    private ArrayList<Question> part4 = new ArrayList<>();

    @SerializedName("part5")
    private ArrayList<PlanSummary> part5 = new ArrayList<>();

    public OrderDetails() {
    }

    public Boolean getCancelButton() {
        return cancelButton;
    }

    public ArrayList<NameValuePair> getPart3() {
        return part3;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public ArrayList<PlanSummary> getPart5() {
        return part5;
    }

    public ArrayList<NameValuePair2> getPart2() {
        return part2;
    }

    public ArrayList<ProductSummary> getPart1() {
        return part1;
    }

    public ArrayList<Question> getPart4() {
        return part4;
    }

    public Boolean getStatus() {
        return status;
    }
}
