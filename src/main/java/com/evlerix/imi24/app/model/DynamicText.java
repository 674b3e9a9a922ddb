package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Server-given text stored under its key in the sentences table.
 */
public class DynamicText {
    /**
     * id is an int, so a reply without it reads as 0 rather than null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("text")
    private String text;
    @SerializedName("key")
    private String key;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getKey() {
        return key;
    }
}
