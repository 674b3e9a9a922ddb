/*
 * Request body that sends user_info, built from SecurePreferences, with a list of OrderItem
 * entries under the comment key. Each item carries its own comment text and rate, filled through
 * OrderItem's setters.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

import java.util.ArrayList;

public class CommentRequest {
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("comment")
    private ArrayList<OrderItem> comment;

    public CommentRequest(SecurePreferences preferences) {
        userInfo = new UserInfo(preferences);
    }


    public void setComment(ArrayList<OrderItem> comment) {
        this.comment = comment;
    }
}
