package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * Request body whose page is never set here, so it is always sent as 0.
 */
public class UserPageRequest {

    @p7.c_2("user_info")
    private UserInfo userInfo;

    @p7.c_2("page")
    private int page;

    public UserPageRequest(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }
}
