/*
 * Request body carrying user_info built from SecurePreferences at construction, a category id from
 * setCategoryId, and a page number, each under the JSON key on its field.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class CategoryPageRequest2 {
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("page")
    private int page;

    public CategoryPageRequest2(SecurePreferences preferences) {
        this.userInfo = new UserInfo(preferences);
    }


    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
