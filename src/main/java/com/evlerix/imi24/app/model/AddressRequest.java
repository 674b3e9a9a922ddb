/*
 * Request body that pairs a user_info block, built from the given SecurePreferences in the
 * constructor, with an address set afterwards through setAddress before the object is serialized.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class AddressRequest {
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("address")
    private Address address;

    public AddressRequest(SecurePreferences preferences) {
        this.userInfo = new UserInfo(preferences);
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
