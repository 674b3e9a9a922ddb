/*
 * Describes one branch from JSON with an id, name, image and an active flag that arrives as an
 * integer, not a boolean.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class Branch {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("img")
    private String img;

    @SerializedName("active")
    private int active;

    public int getActive() {
        return active;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
