package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * The product id stays 0 unless it is set before sending.
 */
public class ProductIdRequest {
    @p7.c_2("product_id")
    private int productId;

    @p7.c_2("user_info")
    private UserInfo userInfo;

    public ProductIdRequest(SecurePreferences prefs) {
        super();
        userInfo = new UserInfo(prefs);
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
