package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * Both ids default to 0 until set.
 */
public class CategoryPageRequest3 {
    @p7.c_2("category_id")
    private int categoryId;

    @p7.c_2("page")
    private int page;

    @p7.c_2("user_info")
    private UserInfo userInfo;

    public CategoryPageRequest3(SecurePreferences prefs) {
        super();
        userInfo = new UserInfo(prefs);
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
