/*
 * Server reply listing conversation participants as Post items, with a message and a status flag.
 * status starts false, so a reply without that key reads as false rather than null.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConversationResponse {

    @SerializedName("participants")
    private ArrayList<Post> participants;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Boolean status = false;

    public String getMessage() {
        return message;
    }

    public ArrayList<Post> getParticipants() {
        return participants;
    }

    public Boolean getStatus() {
        return status;
    }
}
