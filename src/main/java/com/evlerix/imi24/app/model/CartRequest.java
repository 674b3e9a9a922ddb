package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * Cart submission that pairs the stored user info with an order.
 */
public class CartRequest {
    @p7.c_2("user_info")
    private UserInfo userInfo;
    @p7.c_2("cart")
    private OrderRequest cart;

    public CartRequest(SecurePreferences preferences){
        this.userInfo=new UserInfo(preferences);
    }

    /**
     * The cart field stays null until this is called.
     */
    public void setCart(OrderRequest cart) {
        this.cart=cart;
    }
}
