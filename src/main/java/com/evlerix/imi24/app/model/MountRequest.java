package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import json.JsonField;

/**
 * Request carrying an amount for a gateway.
 */
public class MountRequest {

    @JsonField("user_info")
    private UserInfo userInfo;
    /**
     * The amount is sent as a string exactly as set; it is not parsed or checked here.
     */
    @JsonField("mount")
    private String mount;
    @JsonField("gateway_type_id")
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
