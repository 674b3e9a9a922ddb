package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Club reply; the items are Attribute entries under a title, and status defaults to false.
 */
public class ClubResponse {
    @p7.c_2("status")
    private Boolean status = false;
    @p7.c_2("title")
    private String title;
    @p7.c_2("club_items")
    private ArrayList<Attribute> clubItems;
    @p7.c_2("message")
    private String message;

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
