package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * The page number defaults to 0 until setPage is called.
 */
public class PageRequest3 {
    @p7.c_2("page")
    private int page;

    @p7.c_2("user_info")
    private UserInfo userInfo;

    public PageRequest3(SecurePreferences prefs) {
        super();
        userInfo = new UserInfo(prefs);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
