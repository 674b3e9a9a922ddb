package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * Category page request; page has no setter, so it is always sent as 0.
 */
public class CategoryPageRequest2 {
    @p7.c_2("user_info")
    private UserInfo userInfo;
    @p7.c_2("category_id")
    private int categoryId;
    @p7.c_2("page")
    private int page;

    public CategoryPageRequest2(SecurePreferences preferences) {
        this.userInfo = new UserInfo(preferences);
    }


    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
