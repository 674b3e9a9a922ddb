/*
 * Request for one page tied to a product id, with UserInfo built from SecurePreferences in the
 * constructor; page and productId are set afterwards and default to 0.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class ProductPageRequest {

    @SerializedName("page")
    private int page;
    @SerializedName("product_id")
    private int productId;
    @SerializedName("user_info")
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
