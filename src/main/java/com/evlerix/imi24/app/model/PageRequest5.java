package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import p7.c_2;

/**
 * Paged request; page defaults to 0 until setPage is called.
 */
public class PageRequest5 {

    @c_2("page")
      private int page;
    @c_2("user_info")
    private UserInfo userInfo;

    public  PageRequest5(SecurePreferences preferences){
        userInfo =  new UserInfo(preferences);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
