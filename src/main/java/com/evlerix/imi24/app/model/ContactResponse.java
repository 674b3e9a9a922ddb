/*
 * Response wrapper that lists contact entries as ItemGroup objects, with message and status;
 * status starts false, so a reply that lacks it reads as false.
 */
package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ContactResponse {

    @SerializedName("contact")
    private ArrayList<ItemGroup> contact;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Boolean status = false;

    public ArrayList<ItemGroup> getContact() {
        return contact;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }
}
