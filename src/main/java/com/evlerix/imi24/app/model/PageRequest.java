/*
 * Request body pairing user details, built from SecurePreferences at construction, with a page
 * number that stays 0 until setPage is called.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class PageRequest {
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("page")
    private int page;

    public PageRequest(SecurePreferences _settings) {
        userInfo = new UserInfo(_settings);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
