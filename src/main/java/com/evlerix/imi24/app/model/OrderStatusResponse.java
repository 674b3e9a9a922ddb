package com.evlerix.imi24.app.model;

/**
 * Response body for an order-status call; status starts false, so a body that omits it reads as
 * failure rather than null.
 */
public class OrderStatusResponse {
    @p7.c_2("status")
    private Boolean status = false;
    @p7.c_2("order_code")
    private int orderCode;
    @p7.c_2("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public Boolean getStatus() {
        return status;
    }
}
