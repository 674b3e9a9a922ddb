package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * The part lists start empty, so a missing key yields an empty list rather than null. An explicit
 * JSON null can still replace them.
 */
public class OrderDetails {
    @p7.c_2("status")
    private Boolean status = false;

    @p7.c_2("message")
    private String message;

    @p7.c_2("order_number")
    private String orderNumber;

    /**
     * Boxed, so it is null when the key is absent. Unboxing it directly would throw.
     */
    @p7.c_2("cancel_button")
    private Boolean cancelButton;

    @p7.c_2("part1")
    private ArrayList<ProductSummary> part1 = new ArrayList<>();

    @p7.c_2("part2")
    private ArrayList<NameValuePair2> part2 = new ArrayList<>();

    @p7.c_2("part3")
    private ArrayList<NameValuePair> part3 = new ArrayList<>();

    @p7.c_2("part4")
    private ArrayList<Question> part4 = new ArrayList<>();

    @p7.c_2("part5")
    private ArrayList<PlanSummary> part5 = new ArrayList<>();

    public OrderDetails() {
    }

    public Boolean getCancelButton() {
        return cancelButton;
    }

    public ArrayList<NameValuePair> getPart3() {
        return part3;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public ArrayList<PlanSummary> getPart5() {
        return part5;
    }

    public ArrayList<NameValuePair2> getPart2() {
        return part2;
    }

    public ArrayList<ProductSummary> getPart1() {
        return part1;
    }

    public ArrayList<Question> getPart4() {
        return part4;
    }

    public Boolean getStatus() {
        return status;
    }
}
