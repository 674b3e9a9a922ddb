/*
 * Generic reply holding status, message and code. Status defaults to false and code to 0. The
 * fields are package-private, so code in the same package can set them directly.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @SerializedName("status")
    Boolean status = false;

    public Boolean getStatus() {
        return status;
    }

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    @SerializedName("code")
    int code;

    public int getCode() {
        return code;
    }
}
