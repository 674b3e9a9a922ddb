/*
 * Request body for one page of a category. Gson writes a user-info snapshot, taken from secure
 * preferences at construction, under user_info, plus category_id and page, both 0 until their
 * setters run.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class CategoryPageRequest {

    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("page")
    private int page;

    public CategoryPageRequest(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
