/*
 * Request body for paged calls: user_info from SecurePreferences at construction and a page number
 * set through setPage. getUserInfo exposes that same UserInfo object.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class PageRequest2 {
    @SerializedName("page")
    private int page;
    @SerializedName("user_info")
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
