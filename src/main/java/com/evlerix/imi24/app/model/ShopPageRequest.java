/*
 * Paged request body that pairs user info, read from secure preferences when constructed, with a
 * page number that stays 0 until setPage runs.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class ShopPageRequest {

    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("page")
    private int page;

    public ShopPageRequest(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
