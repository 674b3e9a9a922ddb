/*
 * Request body asking for one page of one category. It carries category_id, page and a user_info
 * block built from preferences in the constructor.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class CategoryPageRequest3 {
    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("page")
    private int page;

    @SerializedName("user_info")
    private UserInfo userInfo;

    public CategoryPageRequest3(SecurePreferences prefs) {
        super();
        userInfo = new UserInfo(prefs);
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Both ids are plain ints, so if a setter is never called, its key is sent as 0.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
