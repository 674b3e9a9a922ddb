/*
 * Plain name and value strings. They have no setters here and are filled when Gson reads the JSON.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class NameValuePair {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

    public NameValuePair() {
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
