package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import json.JsonField;

/**
 * Response with contact groups.
 */
public class ContactResponse {

    @JsonField("contact")
    private ArrayList<ItemGroup> contact;
    @JsonField("message")
    private String message;
    /**
     * False unless the reply sets it.
     */
    @JsonField("status")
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
