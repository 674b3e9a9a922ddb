package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Participants list is null when the JSON omits it; status falls back to false.
 */
public class ConversationResponse {

    @p7.c_2("participants")
    private ArrayList<Post> participants;

    @p7.c_2("message")
    private String message;

    @p7.c_2("status")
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
