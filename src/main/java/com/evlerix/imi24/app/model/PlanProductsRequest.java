/*
 * Request body for a plan's products: user_info from the given SecurePreferences, the plan_id, and
 * the chosen entries as PropertyRequest objects under product_ids.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PlanProductsRequest {

    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("plan_id")
    private int planId;
    @SerializedName("leader_discount_id")
    private int leaderDiscountId;
    /**
     * leader_discount_id has no setter and no constructor sets it, so it is always sent as 0.
     */
    @SerializedName("product_ids")
    private ArrayList<PropertyRequest> productIds;

    public PlanProductsRequest(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setProductIds(ArrayList<PropertyRequest> productIds) {
        this.productIds = productIds;
    }
}
