package com.evlerix.imi24.app.model;

/**
 * versionName is deserialized but has no getter.
 */
public class VersionInfo {

    @p7.c_2("version_name")
    private String versionName;

    @p7.c_2("version_info")
    private String versionInfo;

    public String getVersionInfo() {
        return versionInfo;
    }
}
