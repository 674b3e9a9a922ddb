/*
 * Holds a version name and version details from JSON. Only the details text has a getter.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {

    @SerializedName("version_name")
    private String versionName;

    @SerializedName("version_info")
    private String versionInfo;

    public String getVersionInfo() {
        return versionInfo;
    }
}
