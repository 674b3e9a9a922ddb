/*
 * Request body that pairs a user_info block, built from the given SecurePreferences in the
 * constructor, with an ads_id that stays 0 until setAdsId is called.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class AdsRequest {

    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("ads_id")
    private int adsId;

    public AdsRequest(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }

    public void setAdsId(int adsId) {
        this.adsId = adsId;
    }
}
