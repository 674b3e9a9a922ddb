/*
 * Request body for posting a comment: user_info comes from the SecurePreferences given to the
 * constructor, and content and rate are set afterwards. rate stays 0, and is still sent, when
 * setRate is never called.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class CommentRequest2 {

    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("content")
    private String content;
    @SerializedName("rate")
    private int rate;

    public CommentRequest2(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
