/*
 * Request body asking for one page of a list, sent with user info from preferences. Page stays 0
 * until setPage is called.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class PageListRequest {
    @SerializedName("page")
    private int page;
    @SerializedName("user_info")
    private UserInfo userInfo;

    public PageListRequest(SecurePreferences preferences){
        userInfo=new UserInfo(preferences);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
