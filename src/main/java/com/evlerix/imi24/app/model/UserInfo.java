/*
 * Identity block embedded as user_info in request bodies, filled entirely from secure preferences
 * when constructed. Setters let a caller override the user, shop and branch ids afterwards.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;

public class UserInfo {

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("shop_id")
    private int shopId;

    @SerializedName("branch_id")
    private int branchId;

    @SerializedName("country_code_id")
    private int countryCodeId;

    @SerializedName("country_code")
    private String countryCode;


    public UserInfo(SecurePreferences securePreferences) {
        this.mobile = AppUtils.getUserPhone(securePreferences);
        // Each parseInt throws NumberFormatException when its stored text is null or not a decimal
        // integer, for example "12a". That aborts construction of any request that builds a
        // UserInfo.
        this.userId = Integer.parseInt(AppUtils.getUserIdentifier(securePreferences));
        this.shopId = Integer.parseInt(AppUtils.getDefaultTab(securePreferences));
        this.branchId = Integer.parseInt(AppUtils.getUserId(securePreferences));
        this.countryCodeId = Integer.parseInt(AppUtils.getUserFirstName(securePreferences));
        this.countryCode = AppUtils.getUserLastName(securePreferences);
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
