package com.evlerix.imi24.app.model;

import p7.c_2;

/**
 * Plain deserialised target with no setters; every field may be null if absent.
 */
public class ClickAction {

    @c_2("text")
    private String text;
    @c_2("img")
    private String img;
    @c_2("type_click")
    private String typeClick;
    @c_2("value")
    private String value;

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public String getTypeClick() {
        return typeClick;
    }

    public String getValue() {
        return value;
    }
}
