/*
 * One category from a reply, with its cat_id, its cat_name and the HomeBanner entries under items.
 * getItems returns the stored list itself, not a copy, so changes a caller makes show up in this
 * object.
 */
package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CategoryItems {

    @SerializedName("cat_id")
    private int catId;
    @SerializedName("cat_name")
    private String catName;
    @SerializedName("items")
    private ArrayList<HomeBanner> items;

    public String getCatName() {
        return catName;
    }

    public int getCatId() {
        return catId;
    }

    public ArrayList<HomeBanner> getItems() {
        return items;
    }
}
