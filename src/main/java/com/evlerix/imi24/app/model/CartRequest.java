/*
 * Request body that captures UserInfo from SecurePreferences when it is constructed and carries an
 * OrderRequest under cart, which stays null until setCart is called.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class CartRequest {
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("cart")
    private OrderRequest cart;

    public CartRequest(SecurePreferences preferences){
        this.userInfo=new UserInfo(preferences);
    }

    public void setCart(OrderRequest cart) {
        this.cart=cart;
    }
}
