package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * The plan id stays 0 unless it is set before sending.
 */
public class PlanRequest {
    @p7.c_2("plan_id")
    private int planId;

    @p7.c_2("user_info")
    private UserInfo userInfo;

    public PlanRequest(SecurePreferences prefs) {
        super();
        userInfo = new UserInfo(prefs);
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
}
