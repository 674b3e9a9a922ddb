/*
 * Request body carrying user_info from the given SecurePreferences, a mount value kept as a String
 * and a gateway_type_id. Both setters are plain assignments, and an unset gateway_type_id goes out
 * as 0.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class MountRequest {

    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("mount")
    private String mount;
    @SerializedName("gateway_type_id")
    private int gatewayTypeId;

    public MountRequest(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }

    public void setGatewayTypeId(int gatewayTypeId) {
        this.gatewayTypeId = gatewayTypeId;
    }

    public void setMount(String mount) {
        this.mount = mount;
    }
}
