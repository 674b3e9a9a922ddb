/*
 * Entity read from JSON with id, name, type and translate_type keys. Getters exist for name and
 * type.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class NamedType {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("translate_type")
    private String translateType;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
