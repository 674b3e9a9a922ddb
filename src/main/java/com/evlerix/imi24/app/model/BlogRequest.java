/*
 * Request body naming one blog by blog_id, with a user_info block built from the stored
 * preferences when the request is created.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class BlogRequest {
    @SerializedName("blog_id")
    private int blogId;

    @SerializedName("user_info")
    private UserInfo userInfo;

    public BlogRequest(SecurePreferences prefs) {
        super();
        userInfo = new UserInfo(prefs);
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }
}
