package com.evlerix.imi24.app.model;

/**
 * Capacity arrives as a string, not a number.
 */
public class CapacityOption {
    @p7.c_2("id")
    private int id;

    @p7.c_2("name")
    private String name;

    @p7.c_2("capacity")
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
