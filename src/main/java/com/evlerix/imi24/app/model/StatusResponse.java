package com.evlerix.imi24.app.model;

/**
 * Generic status reply; status defaults to false and code to 0 when absent.
 */
public class StatusResponse {
    @p7.c_2("status")
    Boolean status = false;

    public Boolean getStatus() {
        return status;
    }

    @p7.c_2("message")
    String message;

    public String getMessage() {
        return message;
    }

    @p7.c_2("code")
    int code;

    public int getCode() {
        return code;
    }
}
