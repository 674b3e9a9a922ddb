/*
 * Response giving a coupon count for a user, along with the user id and name, a message, and a
 * status flag that defaults to false.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class CouponUserResponse {
    @SerializedName("status")
    private Boolean status = false;

    public Boolean getStatus() {
        return status;
    }

    /**
     * Held as a String, so any arithmetic on the count needs parsing first.
     */
    @SerializedName("count_coupon")
    private String countCoupon;
    @SerializedName("id")
    private int id;

    @SerializedName("user_name")
    private String userName;
    @SerializedName("message")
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
