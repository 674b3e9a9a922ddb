/*
 * Request body pairing user details, built from SecurePreferences at construction, with a code set
 * later through setCode. The code stays null until then.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class VerifyRequest {
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("code")
    private String code;

    public VerifyRequest(SecurePreferences _settings) {
        userInfo = new UserInfo(_settings);
    }

    public void setCode(String code) {
        this.code = code;
    }
}
