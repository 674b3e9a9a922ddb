/*
 * Keyword search request with paging. UserInfo is built from SecurePreferences at construction and
 * exposed through getUserInfo, while keyword and page are filled by setters and default to null
 * and 0.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class SearchRequest {
    @SerializedName("page")
    private int page;
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("keyword")
    private String keyword;


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public SearchRequest(SecurePreferences prefs) {
        this.userInfo = new UserInfo(prefs);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
