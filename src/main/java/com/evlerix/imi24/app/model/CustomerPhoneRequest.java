/*
 * Request body that sends a mobile number and its country code, both as code text and as a numeric
 * id, plus user info built from preferences.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class CustomerPhoneRequest {

    @SerializedName("mobile")
    private String mobile;
    @SerializedName("customer_country_code")
    private String customerCountryCode;
    /**
     * Set independently of customerCountryCode through its own setter, and stays 0 if never set.
     */
    @SerializedName("customer_country_code_id")
    private int customerCountryCodeId;
    @SerializedName("user_info")
    private UserInfo userInfo;

    public CustomerPhoneRequest(SecurePreferences preferences) {
        userInfo = new UserInfo(preferences);
    }

    public void setCustomerCountryCode(String customerCountryCode) {
        this.customerCountryCode = customerCountryCode;
    }

    public void setCustomerCountryCodeId(int customerCountryCodeId) {
        this.customerCountryCodeId = customerCountryCodeId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
