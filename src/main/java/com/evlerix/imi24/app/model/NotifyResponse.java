package com.evlerix.imi24.app.model;

/**
 * status defaults to false when the key is absent. notifyStatus stays null in that case.
 */
public class NotifyResponse {
    @p7.c_2("status")
    private Boolean status = false;

    @p7.c_2("message")
    private String message;

    @p7.c_2("notify_status")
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
