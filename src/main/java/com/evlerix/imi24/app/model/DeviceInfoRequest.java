/*
 * Request body that sends user_info, phone_info and domain together. The constructor fills
 * user_info from the given SecurePreferences and domain from AppUtils.getDomain, while phone_info
 * is a new DeviceInfo created along with the object.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class DeviceInfoRequest {

    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("phone_info")
    private DeviceInfo phoneInfo = new DeviceInfo();
    @SerializedName("domain")
    private String domain;

    public DeviceInfoRequest(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
        domain = AppUtils.getDomain();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
