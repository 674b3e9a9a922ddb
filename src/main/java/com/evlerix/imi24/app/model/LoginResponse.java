/*
 * Login reply parsed by Gson: an overall status, a separate isLogin flag, a message, and nested
 * update info, app config and the UserProfile4 user record. status defaults to false, but isLogin
 * has no default, so an absent is_login key yields null and unboxing it throws
 * NullPointerException.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("status")
    private Boolean status = false;

    @SerializedName("is_login")
    private Boolean isLogin;

    @SerializedName("message")
    private String message;

    @SerializedName("update")
    private UpdateInfo update;

    @SerializedName("app_info")
    private AppConfig appInfo;

    @SerializedName("user_info")
    private UserProfile4 userInfo;


    public AppConfig getAppInfo() {
        return appInfo;
    }

    public Boolean getIsLogin() {
        return isLogin;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public UpdateInfo getUpdate() {
        return update;
    }

    public UserProfile4 getUserInfo() {
        return userInfo;
    }

}
