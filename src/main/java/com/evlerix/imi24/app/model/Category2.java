/*
 * Holds a category parsed from JSON with an id, name, slug and a list of banner images. Slug is
 * parsed but has no getter.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category2 {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    @SerializedName("imgs")
    private ArrayList<HomeBanner> imgs;

    public Category2() {
    }

    public int getId() {
        return id;
    }

    public ArrayList<HomeBanner> getImgs() {
        return imgs;
    }

    public String getName() {
        return name;
    }
}
