package com.evlerix.imi24.app.model;

import java.util.Date;

/**
 * The getters use lowercase names (getcreated, getdesc). Callers depend on these exact names.
 * There is no getter for title.
 */
public class News {

    @p7.c_2("id")
    private int id;

    @p7.c_2("title")
    private String title;

    @p7.c_2("img")
    private String img;

    @p7.c_2("desc")
    private String desc;

    @p7.c_2("created")
    private Date created;

    public News() {
    }

    public Date getcreated() {
        return created;
    }

    public String getdesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }
}
