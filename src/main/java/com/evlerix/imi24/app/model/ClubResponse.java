/*
 * Response with a status flag, a title, a message and club items parsed as Attribute objects.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClubResponse {
    /**
     * Defaults to false, so getStatus returns false rather than null when the reply omits status.
     */
    @SerializedName("status")
    private Boolean status = false;
    @SerializedName("title")
    private String title;
    @SerializedName("club_items")
    private ArrayList<Attribute> clubItems;
    @SerializedName("message")
    private String message;

    /**
     * Returns the parsed list itself, or null when club_items is missing.
     */
    public ArrayList<Attribute> getClubItems() {
        return clubItems;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }


}
