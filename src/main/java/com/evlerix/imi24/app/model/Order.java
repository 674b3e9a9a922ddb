package com.evlerix.imi24.app.model;

import java.util.Date;

/**
 * Order summary; createdAt depends on the JSON mapper's date format matching the server's.
 */
public class Order {
    @p7.c_2("order_id")
    private int orderId;
    @p7.c_2("order_number")
    private String orderNumber;
    @p7.c_2("address")
    private String address;
    /**
     * A double total, so exact money comparisons may be off by tiny rounding errors.
     */
    @p7.c_2("total_price")
    private double totalPrice;
    @p7.c_2("user")
    private String user;
    @p7.c_2("description")
    private String description;
    @p7.c_2("order_created_at")
    private Date createdAt;

    public Order() {
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getUser() {
        return user;
    }
}
