package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * status defaults to false, so a response without the key reads as failed.
 */
public class BranchList {
    @p7.c_2("status")
    private Boolean status = false;

    @p7.c_2("message")
    private String message;

    @p7.c_2("branches")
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
