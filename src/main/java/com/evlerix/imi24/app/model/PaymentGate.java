package com.evlerix.imi24.app.model;

import json.JsonField;

/**
 * Only the gate URL is exposed; id is read from JSON and not used here.
 */
public class PaymentGate {
    @JsonField("id")
    private int id;
    @JsonField("gate_url")
    private String gateUrl;

    public String getGateUrl() {
        return gateUrl;
    }
}
