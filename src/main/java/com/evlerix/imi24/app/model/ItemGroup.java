package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Titled group of ClickAction items; items is null if the key is missing.
 */
public class ItemGroup {

    @p7.c_2("title")
    private String title;

    @p7.c_2("items")
    private ArrayList<ClickAction> items;

    public ArrayList<ClickAction> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }
}
