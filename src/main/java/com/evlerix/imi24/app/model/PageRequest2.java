package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * Paged request carrying user info; page stays 0 until setPage is called.
 */
public class PageRequest2 {
    @p7.c_2("page")
    private int page;
    @p7.c_2("user_info")
    private UserInfo userInfo;

    public PageRequest2(SecurePreferences preferences) {
        this.userInfo = new UserInfo(preferences);
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
