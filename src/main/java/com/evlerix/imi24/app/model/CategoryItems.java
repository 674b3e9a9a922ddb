package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import json.JsonField;

/**
 * Category with its id, name and banner items.
 */
public class CategoryItems {

    @JsonField("cat_id")
    private int catId;
    @JsonField("cat_name")
    private String catName;
    /**
     * Null when the reply lacks "items".
     */
    @JsonField("items")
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
