package com.evlerix.imi24.app.model;

import json.JsonField;

/**
 * Generic name/value pair as received, both kept as strings.
 */
public class NameValuePair2 {

    @JsonField("name")
    private String name;
    @JsonField("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
