package com.evlerix.imi24.app.model;

/**
 * Plain name/value pair filled only by deserialization; there are no setters.
 */
public class NameValuePair {
    @p7.c_2("name")
    private String name;
    @p7.c_2("value")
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
