package com.evlerix.imi24.app.model;

import p7.c_2;

/**
 * status defaults to false, so a missing field reads as failure rather than null.
 */
public class DataResponse3 {
    @c_2("data")
    private Discount data;

    @c_2("status")
    private Boolean status = false;

    public Discount getData() {
        return data;
    }

    public Boolean getStatus() {
        return status;
    }
}
