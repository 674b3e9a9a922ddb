/*
 * Request body that turns notifications on or off. user_info is built from SecurePreferences at
 * construction, and notification_active is set through setNotificationActive.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class NotificationRequest {
    @SerializedName("user_info")
    private UserInfo userInfo;
    /**
     * A Boolean, so it stays null until it is set.
     */
    @SerializedName("notification_active")
    private Boolean notificationActive;

    public NotificationRequest(SecurePreferences preferences) {
        userInfo = new UserInfo(preferences);
    }

    public void setNotificationActive(Boolean notificationActive) {
        this.notificationActive = notificationActive;
    }
}
