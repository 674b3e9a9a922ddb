package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * Request for a page of a product, sent with the stored user info.
 */
public class ProductPageRequest {

    @p7.c_2("page")
    private int page;
    @p7.c_2("product_id")
    private int productId;
    @p7.c_2("user_info")
    private UserInfo userInfo;

    public ProductPageRequest(SecurePreferences prefs) {
        this.userInfo = new UserInfo(prefs);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
