package com.evlerix.imi24.app.model;

/**
 * Response for a user's coupon lookup; status defaults to false when absent.
 */
public class CouponUserResponse {
    @p7.c_2("status")
    private Boolean status = false;

    public Boolean getStatus() {
        return status;
    }

    /**
     * Kept as a string as the server sends it; parse before doing arithmetic with it.
     */
    @p7.c_2("count_coupon")
    private String countCoupon;
    @p7.c_2("id")
    private int id;

    @p7.c_2("user_name")
    private String userName;
    @p7.c_2("message")
    private  String message;

    public String getCountCoupon() {
        return countCoupon;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getUserName() {
        return userName;
    }
}
