/*
 * Request body that sends an address type, along with user info built from the given preferences,
 * when Gson serializes it.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class AddressTypeRequest {
    /**
     * Defaults to the enum constant name "COME" until setTypeAddress replaces it.
     */
    @SerializedName("type_address")
    private String typeAddress = AppUtils.ServiceMode.COME.name();

    @SerializedName("user_info")
    private UserInfo userInfo;

    public AddressTypeRequest(SecurePreferences preferences){
        userInfo=new UserInfo(preferences);
    }

    public void setTypeAddress(String typeAddress) {
        this.typeAddress = typeAddress;
    }
}
