/*
 * Holds one capacity option parsed from JSON with an id, a name and a capacity kept as a string,
 * not a number.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class CapacityOption {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("capacity")
    private String capacity;

    public String getCapacity() {
        return capacity;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
