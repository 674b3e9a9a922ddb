package com.evlerix.imi24.app.model;

/**
 * Named entry with a type; id and translateType are filled from the JSON but have no getters.
 */
public class NamedType {
    @p7.c_2("id")
    private int id;
    @p7.c_2("name")
    private String name;

    @p7.c_2("type")
    private String type;

    @p7.c_2("translate_type")
    private String translateType;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
