package com.evlerix.imi24.app.model;

import java.util.Date;

/**
 * One order row. Dates depend on the parser's date format, and products is a single string, not a
 * list.
 */
public class OrderItem2 {
    @p7.c_2("order_id")
    private int orderId;
    @p7.c_2("branch_id")
    private int branchId;
    @p7.c_2("number")
    private int number;
    @p7.c_2("branch_name")
    private String branchName;
    @p7.c_2("process_clr")
    private String processClr;
    @p7.c_2("status")
    private String status;
    @p7.c_2("wait_accept")
    private int waitAccept;
    @p7.c_2("wait_payment")
    private int waitPayment;
    /**
     * This is null while the order is unverified, or whenever the key is missing.
     */
    @p7.c_2("verified")
    private Date verified;
    @p7.c_2("paid")
    private int paid;
    @p7.c_2("reject_des")
    private String rejectDes;
    @p7.c_2("cancellation")
    private int cancellation;
    @p7.c_2("monetary_unit")
    private String monetaryUnit;
    @p7.c_2("created")
    private Date created;
    @p7.c_2("total_price")
    private double totalPrice;
    @p7.c_2("products")
    private String products;

    public int getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public int getCancellation() {
        return cancellation;
    }

    public Date getCreated() {
        return created;
    }

    public String getMonetaryUnit() {
        return monetaryUnit;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public Date getVerified() {
        return verified;
    }

    public int getPaid() {
        return paid;
    }

    public String getProcessClr() {
        return processClr;
    }

    public String getProducts() {
        return products;
    }

    public String getRejectDes() {
        return rejectDes;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getWaitAccept() {
        return waitAccept;
    }

    public int getWaitPayment() {
        return waitPayment;
    }
}
