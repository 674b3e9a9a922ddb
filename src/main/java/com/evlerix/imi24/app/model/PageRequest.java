package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import json.JsonField;

/**
 * Paged request: user info from settings plus a page number, 0 until set.
 */
public class PageRequest {
    @JsonField("user_info")
    private UserInfo userInfo;
    @JsonField("page")
    private int page;

    public PageRequest(SecurePreferences _settings) {
        userInfo = new UserInfo(_settings);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
