/*
 * Plan name and price read by Gson; price is kept as a string, and id has no getter.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class PlanSummary {

    @SerializedName("id")
    private int id;
    @SerializedName("plan_name")
    private String planName;
    @SerializedName("price")
    private String price;

    public String getPlanName() {
        return planName;
    }

    public String getPrice() {
        return price;
    }
}
