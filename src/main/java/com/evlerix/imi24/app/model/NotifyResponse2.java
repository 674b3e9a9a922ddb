package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import json.JsonField;

/**
 * Response holding a list of notifications under the JSON key "notify".
 */
public class NotifyResponse2 {

    @JsonField("notify")
    private ArrayList<Banner> notifications;
    @JsonField("message")
    private String message;
    /**
     * Starts false, so a reply that lacks "status" reads as unsuccessful.
     */
    @JsonField("status")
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
