package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;

import json.JsonField;

/**
 * Request reporting device details together with the user and domain.
 */
public class DeviceInfoRequest {

    @JsonField("user_info")
    private UserInfo userInfo;
    @JsonField("phone_info")
    private DeviceInfo phoneInfo = new DeviceInfo();
    @JsonField("domain")
    private String domain;

    public DeviceInfoRequest(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
        // Domain is read once, when the request is built.
        domain = AppUtils.getDomain();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
