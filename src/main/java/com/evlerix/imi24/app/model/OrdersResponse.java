package com.evlerix.imi24.app.model;

import java.util.ArrayList;
import java.util.Date;

/**
 * Order history reply. The server time comes back as a Date, so it depends on the parser's date
 * format.
 */
public class OrdersResponse {

    @p7.c_2("status")
    private Boolean status = false;

    @p7.c_2("message")
    private String message;

    @p7.c_2("utc_time")
    private Date utcTime;

    @p7.c_2("orders")
    private ArrayList<OrderItem2> orders;

    public ArrayList<OrderItem2> getOrders() {
        return orders;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public Date getUtcTime() {
        return utcTime;
    }

}
