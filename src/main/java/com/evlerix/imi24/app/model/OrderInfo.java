package com.evlerix.imi24.app.model;

import java.util.Date;

/**
 * Order status read from JSON; the three Date fields are null when their keys are absent.
 */
public class OrderInfo {

    @p7.c_2("order_id")
    private int orderId;

    @p7.c_2("branch_id")
    private int branchId;

    @p7.c_2("number")
    private int number;

    @p7.c_2("trans_state")
    private String transState;

    @p7.c_2("area_time")
    private Date areaTime;

    @p7.c_2("product_time")
    private Date productTime;

    @p7.c_2("utc_time")
    private Date utcTime;

    public Date getAreaTime() {
        return areaTime;
    }

    public int getBranchId() {
        return branchId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getNumber() {
        return number;
    }

    public Date getProductTime() {
        return productTime;
    }

    public String getTransState() {
        return transState;
    }

    public Date getUtcTime() {
        return utcTime;
    }
}
