package com.evlerix.imi24.app.model;

import json.JsonField;

/**
 * Status has no default and stays null when JSON omits it; remainingCredit stays 0.
 */
public class OrderResponse {
    @JsonField("status")
   private Boolean status;
    @JsonField("message")
    private String message;
    @JsonField("order")
    private GatewayResponse order;
    @JsonField("remaining_credit")
    private double remainingCredit;
    @JsonField("forms")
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
