/*
 * Read-only order summary parsed by Gson and listed inside OrdersResponse. It keeps ids and number
 * as ints, status and processClr as strings, the wait, paid and cancellation markers as ints, two
 * timestamps as java.util.Date, and the total price with its monetary unit held separately.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class OrderItem2 {
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("branch_id")
    private int branchId;
    /**
     * number is a separate int from orderId; the getters return each as received.
     */
    @SerializedName("number")
    private int number;
    @SerializedName("branch_name")
    private String branchName;
    @SerializedName("process_clr")
    private String processClr;
    @SerializedName("status")
    private String status;
    /**
     * waitAccept, waitPayment, paid and cancellation are ints, so callers compare them
     * numerically; an absent key reads as 0.
     */
    @SerializedName("wait_accept")
    private int waitAccept;
    @SerializedName("wait_payment")
    private int waitPayment;
    /**
     * Gson converts these Date fields using the date handling of the Gson instance that parses the
     * response, so a format mismatch fails the whole parse.
     */
    @SerializedName("verified")
    private Date verified;
    @SerializedName("paid")
    private int paid;
    @SerializedName("reject_des")
    private String rejectDes;
    @SerializedName("cancellation")
    private int cancellation;
    @SerializedName("monetary_unit")
    private String monetaryUnit;
    @SerializedName("created")
    private Date created;
    @SerializedName("total_price")
    private double totalPrice;
    /**
     * products arrives as one string, not a list, and is returned untouched.
     */
    @SerializedName("products")
    private String products;

    public int getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public int getCancellation() {
        return cancellation;
    }

    public Date getCreated() {
        return created;
    }

    public String getMonetaryUnit() {
        return monetaryUnit;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public Date getVerified() {
        return verified;
    }

    public int getPaid() {
        return paid;
    }

    public String getProcessClr() {
        return processClr;
    }

    public String getProducts() {
        return products;
    }

    public String getRejectDes() {
        return rejectDes;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getWaitAccept() {
        return waitAccept;
    }

    public int getWaitPayment() {
        return waitPayment;
    }
}
