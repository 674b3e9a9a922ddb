package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Plans response; unlike the others, status has no default and stays null if omitted.
 */
public class PlansResponse {
    @p7.c_2("status")
    private Boolean status;
    @p7.c_2("plans")
    private ArrayList<ProductGroup> plans;
    @p7.c_2("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public ArrayList<ProductGroup> getPlans() {
        return plans;
    }

    public Boolean getStatus() {
        return status;
    }
}
