package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * The product id stays 0 unless setProductId is called before sending.
 */
public class ProductRequest {
    @p7.c_2("product_id")
    private int productId;

    @p7.c_2("user_info")
    private UserInfo userInfo;

    public ProductRequest(SecurePreferences prefs) {
        super();
        userInfo = new UserInfo(prefs);
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
