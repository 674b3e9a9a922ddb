package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import json.JsonField;

/**
 * Comment submission with text and a rating.
 */
public class CommentRequest2 {

    @JsonField("user_info")
    private UserInfo userInfo;
    @JsonField("content")
    private String content;
    @JsonField("rate")
    private int rate;

    public CommentRequest2(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Rate is sent as given; no range is enforced here.
     */
    public void setRate(int rate) {
        this.rate = rate;
    }
}
