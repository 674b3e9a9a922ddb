/*
 * Gson target for a payment gate entry, exposing only the gate URL.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class PaymentGate {
    @SerializedName("id")
    private int id;
    @SerializedName("gate_url")
    private String gateUrl;

    public String getGateUrl() {
        return gateUrl;
    }
}
