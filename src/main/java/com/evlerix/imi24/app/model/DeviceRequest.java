/*
 * Request body describing the device's app store and operating system, with user info from
 * preferences.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class DeviceRequest {

    @SerializedName("app_store")
    private String appStore;
    @SerializedName("operating_system")
    private String operatingSystem;

    @SerializedName("user_info")
    private UserInfo userInfo;

    public DeviceRequest(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }

    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }

    /**
     * Fixes the value to the literal "ANDROID". Until this is called, operatingSystem is null.
     */
    public void setOperatingSystemAndroid() {
        this.operatingSystem = "ANDROID";
    }
}
