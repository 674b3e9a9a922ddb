package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * Request for saving an address; address stays null until setAddress is called.
 */
public class AddressRequest {
    @p7.c_2("user_info")
    private UserInfo userInfo;
    @p7.c_2("address")
    private Address address;

    public AddressRequest(SecurePreferences preferences) {
        this.userInfo = new UserInfo(preferences);
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
