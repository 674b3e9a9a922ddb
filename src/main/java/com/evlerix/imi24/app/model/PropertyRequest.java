/*
 * Payload pairing an item id with a list of property ids. No constructor sets either one, so
 * values left unset go out as 0 and null.
 */
package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PropertyRequest {

    @SerializedName("id")
    private int id;

    @SerializedName("properties")
    private ArrayList<Integer> properties;

    public void setId(int id) {
        this.id = id;
    }

    public void setProperties(ArrayList<Integer> properties) {
        this.properties = properties;
    }
}
