/*
 * Response wrapper carrying a PriceSummary under data, with message and status; when the reply has
 * no status field, getStatus returns false.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class DataResponse2 {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Boolean status = false;
    @SerializedName("data")
    private PriceSummary data;

    public String getMessage() {
        return message;
    }

    public PriceSummary getData() {
        return data;
    }

    public Boolean getStatus() {
        return status;
    }
}
