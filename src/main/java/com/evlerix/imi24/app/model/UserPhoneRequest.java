/*
 * Request body pairing a UserProfile4, set through setUserInfo and null until then, with a
 * DeviceInfo created when the object is constructed.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class UserPhoneRequest {

    @SerializedName("user_info")
    private UserProfile4 userInfo;

    @SerializedName("phone_info")
    private DeviceInfo phoneInfo=new DeviceInfo();

    public UserPhoneRequest(SecurePreferences pref){

    }

    public void setUserInfo(UserProfile4 userInfo) {
        this.userInfo = userInfo;
    }
}
