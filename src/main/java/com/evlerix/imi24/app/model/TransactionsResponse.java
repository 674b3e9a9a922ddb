/*
 * Gson target for a transaction history reply, holding a list of PaymentItem entries, the
 * remaining credit and a message.
 */
package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class TransactionsResponse {
    /**
     * Defaults to false, so a missing "status" key reads as false. remainingCredit likewise stays
     * 0.0 when its key is absent.
     */
    @SerializedName("status")
    private Boolean status = false;
    @SerializedName("message")
    private String message;
    @SerializedName("remaining_credit")
    private double remainingCredit;
    @SerializedName("transactions")
    private ArrayList<PaymentItem> transactions;

    public String getMessage() {
        return message;
    }

    public double getRemainingCredit() {
        return remainingCredit;
    }

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<PaymentItem> getTransactions() {
        return transactions;
    }
}
