/*
 * Response wrapper that reads the notify array into a list of Banner objects, returned by
 * getNotifications, along with message and status; status defaults to false when the reply omits
 * it.
 */
package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class NotifyResponse2 {

    @SerializedName("notify")
    private ArrayList<Banner> notifications;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Boolean status = false;

    public String getMessage() {
        return message;
    }

    public ArrayList<Banner> getNotifications() {
        return notifications;
    }

    public Boolean getStatus() {
        return status;
    }
}
