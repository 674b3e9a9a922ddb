package com.evlerix.imi24.app.model;

import java.util.List;

import json.JsonField;

/**
 * Status defaults to false when the response lacks it.
 */
public class AreasResponse {
    @JsonField("status")
    private Boolean status=false;
    @JsonField("message")
    private String message;
    @JsonField("areas")
    private List<ProductItem> areas;

    public List<ProductItem> getAreas() {
        return areas;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }
}
