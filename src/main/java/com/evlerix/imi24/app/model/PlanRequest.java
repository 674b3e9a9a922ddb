/*
 * Request body naming one plan by plan_id, with a user_info block built from preferences at
 * construction. Plan_id stays 0 until set.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class PlanRequest {
    @SerializedName("plan_id")
    private int planId;

    @SerializedName("user_info")
    private UserInfo userInfo;

    public PlanRequest(SecurePreferences prefs) {
        super();
        userInfo = new UserInfo(prefs);
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
}
