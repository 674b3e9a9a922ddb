/*
 * Holds the payment options response: payment types, gateways and a remaining points count. Unlike
 * most responses here, status has no default, so it is null rather than false when missing, while
 * remindPoints falls back to 0.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentList {
    @SerializedName("status")
    private Boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("payments")
    private ArrayList<NamedType> payments;

    @SerializedName("gateways")
    private ArrayList<PaymentGateway> gateways;

    @SerializedName("remind_points")
    private int remindPoints;

    public ArrayList<PaymentGateway> getGateways() {
        return gateways;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<NamedType> getPayments() {
        return payments;
    }

    public int getRemindPoints() {
        return remindPoints;
    }

    public Boolean getStatus() {
        return status;
    }
}
