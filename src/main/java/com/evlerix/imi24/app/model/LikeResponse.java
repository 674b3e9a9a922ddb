package com.evlerix.imi24.app.model;

/**
 * Like toggle reply; liked stays null if omitted while status defaults to false.
 */
public class LikeResponse {
    public Boolean getStatus() {
        return status;
    }

    @p7.c_2("status")
    private Boolean status = false;

    public Boolean getLiked() {
        return liked;
    }

    @p7.c_2("liked")
    private Boolean liked;


    public int getCount() {
        return count;
    }

    @p7.c_2("count")
    private int count;

    public String getMessage() {
        return message;
    }

    @p7.c_2("message")
    private String message;
}
