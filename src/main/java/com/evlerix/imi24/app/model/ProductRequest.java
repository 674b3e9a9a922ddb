/*
 * Request body carrying product_id and a user_info block created from preferences. It serializes
 * to the same keys as ProductIdRequest.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class ProductRequest {
    @SerializedName("product_id")
    private int productId;

    @SerializedName("user_info")
    private UserInfo userInfo;

    public ProductRequest(SecurePreferences prefs) {
        super();
        userInfo = new UserInfo(prefs);
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
