/*
 * Response carrying a status flag, a message, a title and the product comments list.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommentsResponse {
    /**
     * Defaults to false, so getStatus does not return null when the JSON omits status.
     */
    @SerializedName("status")
    private Boolean status = false;

    public Boolean getStatus() {
        return status;
    }


    @SerializedName("message")
    private String message;
    @SerializedName("title")
    private String title;
    @SerializedName("comments")
    private ArrayList<ProductComment> comments;

    /**
     * Returns the parsed list itself, or null when comments is absent.
     */
    public ArrayList<ProductComment> getComments() {
        return comments;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

}
