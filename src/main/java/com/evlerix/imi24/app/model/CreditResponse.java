/*
 * Server reply wrapping a payment gate under "credit" and a status flag. Status stays null, not
 * false, when the key is missing.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class CreditResponse {

    @SerializedName("credit")
    private PaymentGate credit;

    @SerializedName("status")
    private Boolean status;

    @SerializedName("message")
    private String message;


    public PaymentGate getCredit() {
        return credit;
    }



    public Boolean getStatus() {
        return status;
    }
}
