package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * Cancellation request; reason stays null unless set, and orderId stays 0 until set.
 */
public class CancelRequest {
    @p7.c_2("user_info")
    private UserInfo userInfo;

    @p7.c_2("order_id")
    private int orderId;
    @p7.c_2("reason")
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
