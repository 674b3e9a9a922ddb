/*
 * Order status record read from JSON: ids for the order and branch, a number, a transaction state
 * string and three timestamps. The Date fields are built by the Gson instance's date handling, so
 * the server's time strings must match the format that instance expects. Absent keys leave those
 * fields null and the int ids 0.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class OrderInfo {

    @SerializedName("order_id")
    private int orderId;

    @SerializedName("branch_id")
    private int branchId;

    @SerializedName("number")
    private int number;

    @SerializedName("trans_state")
    private String transState;

    @SerializedName("area_time")
    private Date areaTime;

    @SerializedName("product_time")
    private Date productTime;

    @SerializedName("utc_time")
    private Date utcTime;

    public Date getAreaTime() {
        return areaTime;
    }

    public int getBranchId() {
        return branchId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getNumber() {
        return number;
    }

    public Date getProductTime() {
        return productTime;
    }

    public String getTransState() {
        return transState;
    }

    public Date getUtcTime() {
        return utcTime;
    }
}
