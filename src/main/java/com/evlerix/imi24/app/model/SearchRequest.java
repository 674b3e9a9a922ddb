package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * Paged keyword search; the page defaults to 0 until set.
 */
public class SearchRequest {
    @p7.c_2("page")
    private int page;
    @p7.c_2("user_info")
    private UserInfo userInfo;
    @p7.c_2("keyword")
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
