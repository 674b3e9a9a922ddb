package com.evlerix.imi24.app.model;

/**
 * Login reply. isLogin is boxed, so it is null when absent, while status defaults to false.
 */
public class LoginResponse {

    @p7.c_2("status")
    private Boolean status = false;

    @p7.c_2("is_login")
    private Boolean isLogin;

    @p7.c_2("message")
    private String message;

    @p7.c_2("update")
    private UpdateInfo update;

    @p7.c_2("app_info")
    private AppConfig appInfo;

    @p7.c_2("user_info")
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
