/*
 * Payment gateway reply holding an id, a numeric code and the gate_url string. Fields missing from
 * the JSON read as 0 or null.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class GatewayResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    @SerializedName("gate_url")
    private String gateUrl;

    public String getGateUrl() {
        return gateUrl;
    }
}
