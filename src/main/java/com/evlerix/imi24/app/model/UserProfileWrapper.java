package com.evlerix.imi24.app.model;

/**
 * Wrapper that nests a UserInfo under the user_info key.
 */
public class UserProfileWrapper {

    @p7.c_2("user_info")
    public UserInfo userInfo;


}
