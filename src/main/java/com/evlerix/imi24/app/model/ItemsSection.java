/*
 * Titled section from a reply that holds a list of News items; both values come only from JSON,
 * since the class has no setters.
 */
package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ItemsSection {

    @SerializedName("title")
    private String title;
    @SerializedName("items")
    private ArrayList<News> items;

    public ArrayList<News> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }
}
