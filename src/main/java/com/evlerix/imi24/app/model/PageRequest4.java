/*
 * Request body for one page: user_info built from the given SecurePreferences, plus a page number
 * that stays 0 until setPage is called.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class PageRequest4 {

    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("page")
    private int page;

    public PageRequest4(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
