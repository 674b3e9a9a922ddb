package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import json.JsonField;

/**
 * Status defaults to false so a response without the field reads as failed.
 */
public class TransactionsResponse {
    @JsonField("status")
    private Boolean status = false;
    @JsonField("message")
    private String message;
    /**
     * Missing in JSON leaves it at 0.
     */
    @JsonField("remaining_credit")
    private double remainingCredit;
    @JsonField("transactions")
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
