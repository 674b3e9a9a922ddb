package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * Every request carries a UserInfo built from the stored preferences at construction time.
 */
public class BlogRequest {
    @p7.c_2("blog_id")
    private int blogId;

    @p7.c_2("user_info")
    private UserInfo userInfo;

    public BlogRequest(SecurePreferences prefs) {
        super();
        userInfo = new UserInfo(prefs);
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }
}
