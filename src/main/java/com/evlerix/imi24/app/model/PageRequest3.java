/*
 * Request body for one page of a listing, carrying page and a user_info block built from
 * preferences. Page is 0 until set.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class PageRequest3 {
    @SerializedName("page")
    private int page;

    @SerializedName("user_info")
    private UserInfo userInfo;

    public PageRequest3(SecurePreferences prefs) {
        super();
        userInfo = new UserInfo(prefs);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
