package com.evlerix.imi24.app.model;

/**
 * Read-only plan entry; the id is mapped but has no getter.
 */
public class PlanSummary {

    @p7.c_2("id")
    private int id;
    @p7.c_2("plan_name")
    private String planName;
    @p7.c_2("price")
    private String price;

    public String getPlanName() {
        return planName;
    }

    public String getPrice() {
        return price;
    }
}
