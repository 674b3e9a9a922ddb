package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import p7.c_2;

/**
 * operatingSystem stays null until setOperatingSystemAndroid is called, and appStore until
 * setAppStore.
 */
public class DeviceRequest {

    @c_2("app_store")
    private String appStore;
    @c_2("operating_system")
    private String operatingSystem;

    @c_2("user_info")
    private UserInfo userInfo;

    public DeviceRequest(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }

    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }

    public void setOperatingSystemAndroid() {
        this.operatingSystem = "ANDROID";
    }
}
