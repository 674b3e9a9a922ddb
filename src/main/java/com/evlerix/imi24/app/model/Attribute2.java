package com.evlerix.imi24.app.model;

/**
 * The setters allow overriding the name and value locally after parsing.
 */
public class Attribute2 {
    @p7.c_2("id")
    private int id;

    @p7.c_2("name")
    private String name;

    @p7.c_2("value")
    private String value;

    @p7.c_2("img")
    private String img;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
