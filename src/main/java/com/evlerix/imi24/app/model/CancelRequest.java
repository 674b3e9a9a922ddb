/*
 * Request body for cancelling an order. The user_info block is built from SecurePreferences at
 * construction, then setOrderId and setReason fill the order id and reason before serialization.
 * orderId stays 0 if setOrderId is never called.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class CancelRequest {
    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("order_id")
    private int orderId;
    @SerializedName("reason")
    private String reason;

    public CancelRequest(SecurePreferences preferences) {
        this.userInfo = new UserInfo(preferences);
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
