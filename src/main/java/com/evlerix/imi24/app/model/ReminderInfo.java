/*
 * Request body for a reminder update: user info from secure preferences, the attach id, a
 * first-click flag, a follow_practice choice and a remaining time. followPractice is boxed and
 * starts null. With Gson's default settings a null field is left out of the JSON, so
 * follow_practice is sent only after setFollowPractice receives a non-null value.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class ReminderInfo {

    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("attach_id")
    private int attachId;

    @SerializedName("first_click")
    private boolean firstClick;

    @SerializedName("follow_practice")
    private Boolean followPractice;

    @SerializedName("remain_time")
    private int remainTime;

    public ReminderInfo(SecurePreferences securePreferences) {
        userInfo = new UserInfo(securePreferences);
    }

    public void setAttachId(int attachId) {
        this.attachId = attachId;
    }

    public void setFirstClick(boolean firstClick) {
        this.firstClick = firstClick;
    }

    public void setFollowPractice(Boolean followPractice) {
        this.followPractice = followPractice;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }
}
