/*
 * Gson target for the reply to placing an order, holding a status, a message, the GatewayResponse
 * for the order and the remaining credit.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class OrderResponse {
    /**
     * Has no default, so getStatus returns null when the reply lacks "status".
     */
    @SerializedName("status")
   private Boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("order")
    private GatewayResponse order;
    @SerializedName("remaining_credit")
    private double remainingCredit;
    /**
     * Read from "forms", but no getter exposes it.
     */
    @SerializedName("forms")
    private Boolean forms;

    public String getMessage() {
        return message;
    }

    public GatewayResponse getOrder() {
        return order;
    }

    public double getRemainingCredit() {
        return remainingCredit;
    }

    public Boolean getStatus() {
        return status;
    }
}
