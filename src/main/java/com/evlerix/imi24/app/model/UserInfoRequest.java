/*
 * Request body holding only the user_info block, which is built from the stored preferences when
 * the request is created.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class UserInfoRequest {
    @SerializedName("user_info")
    private UserInfo userInfo;

    public UserInfoRequest(SecurePreferences prefs) {
        super();
        userInfo = new UserInfo(prefs);
    }
}
