/*
 * Request body for starting a payment. user_info is built from the SecurePreferences passed in,
 * then the order id, gateway type id and payment type string are set through the three setters
 * before serialization.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class PaymentRequest {

    @SerializedName("user_info")
    private UserInfo userInfo;
    /**
     * Both ids are ints, so an id left unset is sent as 0 rather than left out.
     */
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("gateway_type_id")
    private int gatewayTypeId;
    @SerializedName("type_payment")
    private String typePayment;

    public PaymentRequest(SecurePreferences profile) {
        this.userInfo = new UserInfo(profile);

    }

    public void setGatewayTypeId(int gatewayTypeId) {
        this.gatewayTypeId = gatewayTypeId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setTypePayment(String typePayment) {
        this.typePayment = typePayment;
    }
}
