package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.AppUtils;

/**
 * Fields are filled from the running device when the object is constructed.
 */
public class DeviceInfo {
    @p7.c_2("phone_model")
    private String phoneModel;

    @p7.c_2("phone_system")
    private String phoneSystem;

    @p7.c_2("phone_api")
    private String phoneApi;

    @p7.c_2("app_store")
    private String appStore;

    @p7.c_2("app_version")
    private String appVersion;

    public DeviceInfo() {
        // Example: "Samsung--SM-A515F". Manufacturer and model are joined with "--".
        setPhoneModel(android.os.Build.MANUFACTURER + "--" + android.os.Build.MODEL);
        setPhoneSystem("android");
        setPhoneApi(String.valueOf(android.os.Build.VERSION.SDK_INT));
        setAppStore(AppUtils.AuthResponseCallback.getStringServer());
        // The app version is fixed at 69 rather than read from the package.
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
