package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * Payment request; orderId and gatewayTypeId stay 0 until set, and typePayment stays null.
 */
public class PaymentRequest {

    @p7.c_2("user_info")
    private UserInfo userInfo;
    @p7.c_2("order_id")
    private int orderId;
    @p7.c_2("gateway_type_id")
    private int gatewayTypeId;
    @p7.c_2("type_payment")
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
