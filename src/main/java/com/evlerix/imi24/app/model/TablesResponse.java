/*
 * Response with a status, a message and a list of CapacityOption entries under tables. status
 * starts false, and tables stays null when the key is missing.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TablesResponse {

    @SerializedName("status")
    private Boolean status = false;
    @SerializedName("message")
    private String message;
    @SerializedName("tables")
    private ArrayList<CapacityOption> tables;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<CapacityOption> getTables() {
        return tables;
    }
}
