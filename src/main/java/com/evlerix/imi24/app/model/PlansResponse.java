/*
 * Response listing plans as ProductGroup entries, with a message and a status.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlansResponse {
    /**
     * Has no default, so getStatus returns null when the key is missing.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("plans")
    private ArrayList<ProductGroup> plans;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public ArrayList<ProductGroup> getPlans() {
        return plans;
    }

    public Boolean getStatus() {
        return status;
    }
}
