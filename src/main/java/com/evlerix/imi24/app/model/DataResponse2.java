package com.evlerix.imi24.app.model;

import json.JsonField;

/**
 * Generic reply wrapping a price summary under "data".
 */
public class DataResponse2 {

    @JsonField("message")
    private String message;
    /**
     * False until the reply sets it.
     */
    @JsonField("status")
    private Boolean status = false;
    @JsonField("data")
    private PriceSummary data;

    public String getMessage() {
        return message;
    }

    public PriceSummary getData() {
        return data;
    }

    public Boolean getStatus() {
        return status;
    }
}
