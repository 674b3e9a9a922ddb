/*
 * Wraps the branch list response: a status that stays false when the key is missing, a message and
 * the parsed branches.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BranchList {
    @SerializedName("status")
    private Boolean status = false;

    @SerializedName("message")
    private String message;

    @SerializedName("branches")
    private ArrayList<Branch> branches;

    public ArrayList<Branch> getBranches() {
        return branches;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }
}
