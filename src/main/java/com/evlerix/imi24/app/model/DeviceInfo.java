/*
 * Describes the device and app build. The constructor fills all five fields at creation, so an
 * instance is ready to serialize without further setup.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.AppUtils;

public class DeviceInfo {
    @SerializedName("phone_model")
    private String phoneModel;

    @SerializedName("phone_system")
    private String phoneSystem;

    @SerializedName("phone_api")
    private String phoneApi;

    @SerializedName("app_store")
    private String appStore;

    @SerializedName("app_version")
    private String appVersion;

    public DeviceInfo() {
        // The model string joins manufacturer and model with two dashes, so a maker M and model X
        // give "M--X".
        setPhoneModel(android.os.Build.MANUFACTURER + "--" + android.os.Build.MODEL);
        setPhoneSystem("android");
        // SDK_INT is sent as decimal text, so API level 33 becomes "33".
        setPhoneApi(String.valueOf(android.os.Build.VERSION.SDK_INT));
        setAppStore(AppUtils.appStore.getStringServer());
        // The app version is the fixed literal 69, sent as "69" rather than read from the
        // installed package.
        setAppVersion(String.valueOf(69));
    }

    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPhoneApi(String phoneApi) {
        this.phoneApi = phoneApi;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneSystem(String phoneSystem) {
        this.phoneSystem = phoneSystem;
    }
}
