/*
 * Holds one named attribute read from JSON under the keys id, name, value and img. Name and value
 * can be overwritten after parsing through their setters, while id has no accessor.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class Attribute2 {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    @SerializedName("img")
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
