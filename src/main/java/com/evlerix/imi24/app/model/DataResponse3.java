/*
 * Server reply wrapping a discount under "data". Status reads false when the reply has no "status"
 * key.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class DataResponse3 {
    @SerializedName("data")
    private Discount data;

    @SerializedName("status")
    private Boolean status = false;

    public Discount getData() {
        return data;
    }

    public Boolean getStatus() {
        return status;
    }
}
