/*
 * Read-only pair of name and value strings filled from JSON; the class has no setters and no
 * constructor that takes values.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class NameValuePair2 {

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
