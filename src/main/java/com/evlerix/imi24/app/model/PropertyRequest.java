package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import p7.c_2;

/**
 * Both fields are sent as set; properties stays null unless setProperties is called.
 */
public class PropertyRequest {

    @c_2("id")
    private int id;

    @c_2("properties")
    private ArrayList<Integer> properties;

    public void setId(int id) {
        this.id = id;
    }

    public void setProperties(ArrayList<Integer> properties) {
        this.properties = properties;
    }
}
