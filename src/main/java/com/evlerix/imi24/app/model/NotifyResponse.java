/*
 * Parses a notification-setting response. Status defaults to false when absent, while notifyStatus
 * has no default and reads as null when the server omits it.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class NotifyResponse {
    @SerializedName("status")
    private Boolean status = false;

    @SerializedName("message")
    private String message;

    @SerializedName("notify_status")
    private Boolean notifyStatus;

    public String getMessage() {
        return message;
    }

    public Boolean getNotifyStatus() {
        return notifyStatus;
    }

    public Boolean getStatus() {
        return status;
    }
}
