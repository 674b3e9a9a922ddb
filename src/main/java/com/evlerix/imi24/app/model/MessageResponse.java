package com.evlerix.imi24.app.model;

import json.JsonField;

/**
 * Plain reply with just a message and a status flag.
 */
public class MessageResponse {

    @JsonField("message")
    private String message;
    /**
     * Defaults to false.
     */
    @JsonField("status")
    private Boolean status = false;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }
}
