package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * Request body whose page is never set here, so it is always sent as 0.
 */
public class UserPageRequest {

    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("page")
    private int page;

    public UserPageRequest(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }
}
