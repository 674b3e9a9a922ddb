package com.evlerix.imi24.app.model;

import java.util.Date;

/**
 * Payment entry read from JSON; "mount" is the JSON key as it stands and holds a Double that is
 * null when the key is absent.
 */
public class PaymentItem {

    @p7.c_2("created")
    private Date created;

    @p7.c_2("mount")
    private Double mount;

    @p7.c_2("order")
    private int order;

    @p7.c_2("id")
    private int id;

    @p7.c_2("type")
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
