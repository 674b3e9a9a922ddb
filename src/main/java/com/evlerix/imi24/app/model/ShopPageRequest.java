package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * Request body for a shop listing page; building it parses stored user values through UserInfo.
 */
public class ShopPageRequest {

    @p7.c_2("user_info")
    private UserInfo userInfo;

    @p7.c_2("page")
    private int page;

    public ShopPageRequest(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
