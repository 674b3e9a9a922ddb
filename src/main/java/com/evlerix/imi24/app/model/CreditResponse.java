package com.evlerix.imi24.app.model;

import p7.c_2;

/**
 * Status is a Boolean that stays null when the response omits it.
 */
public class CreditResponse {

    @c_2("credit")
    private PaymentGate credit;

    @c_2("status")
    private Boolean status;

    @c_2("message")
    private String message;


    public PaymentGate getCredit() {
        return credit;
    }



    public Boolean getStatus() {
        return status;
    }
}
