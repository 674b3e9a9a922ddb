/*
 * Request body wrapping user_info, built from SecurePreferences at construction, and an
 * OrderRequest set through setOrderInfo. getOrderInfo returns that same object, or null before
 * setOrderInfo is called.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class OrderInfoRequest {
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("order_info")
    private OrderRequest orderInfo;

    public OrderInfoRequest(SecurePreferences preferences) {
        this.userInfo = new UserInfo(preferences);
    }

    public OrderRequest getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderRequest orderInfo) {
        this.orderInfo = orderInfo;
    }
}
