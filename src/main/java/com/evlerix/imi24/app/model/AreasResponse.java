/*
 * Gson target for a reply listing areas, each parsed as a ProductItem, along with a status flag
 * and a message.
 */
package com.evlerix.imi24.app.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AreasResponse {
    /**
     * Defaults to false, so a reply without "status" reads as false rather than null.
     */
    @SerializedName("status")
    private Boolean status=false;
    @SerializedName("message")
    private String message;
    @SerializedName("areas")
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
