/*
 * Minimal response wrapper with only message and status; status reads false unless the reply sets
 * it.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Boolean status = false;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }
}
