/*
 * One payment entry read by Gson: creation time, amount, order reference, id and type. mount is a
 * boxed Double, so getMount returns null when the key is missing, and unboxing that null into a
 * double throws NullPointerException.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PaymentItem {

    @SerializedName("created")
    private Date created;

    @SerializedName("mount")
    private Double mount;

    @SerializedName("order")
    private int order;

    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private String type;

    public Date getCreated() {
        return created;
    }

    public Double getMount() {
        return mount;
    }

    public int getOrder() {
        return order;
    }

    public String getType() {
        return type;
    }
}
