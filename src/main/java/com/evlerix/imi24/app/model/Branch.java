package com.evlerix.imi24.app.model;

/**
 * active is an int flag as sent by the server, not a boolean.
 */
public class Branch {
    @p7.c_2("id")
    private int id;

    @p7.c_2("name")
    private String name;

    @p7.c_2("img")
    private String img;

    @p7.c_2("active")
    private int active;

    public int getActive() {
        return active;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
