package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * status is boxed with no default, so it is null when absent, unlike other responses that default
 * to false.
 */
public class PaymentList {
    @p7.c_2("status")
    private Boolean status;

    @p7.c_2("message")
    private String message;

    @p7.c_2("payments")
    private ArrayList<NamedType> payments;

    @p7.c_2("gateways")
    private ArrayList<PaymentGateway> gateways;

    @p7.c_2("remind_points")
    private int remindPoints;

    public ArrayList<PaymentGateway> getGateways() {
        return gateways;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<NamedType> getPayments() {
        return payments;
    }

    public int getRemindPoints() {
        return remindPoints;
    }

    public Boolean getStatus() {
        return status;
    }
}
