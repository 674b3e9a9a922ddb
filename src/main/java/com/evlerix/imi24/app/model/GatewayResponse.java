package com.evlerix.imi24.app.model;

/**
 * Gateway reply; gateUrl is the address to open for payment.
 */
public class GatewayResponse {
    @p7.c_2("id")
    private int id;
    @p7.c_2("code")
    private int code;

    public int getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    @p7.c_2("gate_url")
    private String gateUrl;

    public String getGateUrl() {
        return gateUrl;
    }
}
