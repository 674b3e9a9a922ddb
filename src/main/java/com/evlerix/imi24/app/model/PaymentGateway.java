package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payment gateway offered for an online payment; type names one of AppUtils.GatewayType.
 */
public class PaymentGateway {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /**
     * Kept as the text the server sent; it is not checked against GatewayType here.
     */
    @SerializedName("type")
    private String type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
