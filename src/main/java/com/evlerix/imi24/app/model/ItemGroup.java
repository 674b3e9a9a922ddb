/*
 * Titled group of ClickAction entries as Gson reads it from JSON; both fields are null when their
 * keys are missing.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemGroup {

    @SerializedName("title")
    private String title;

    @SerializedName("items")
    private ArrayList<ClickAction> items;

    public ArrayList<ClickAction> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }
}
