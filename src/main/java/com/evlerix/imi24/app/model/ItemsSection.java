package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import json.JsonField;

/**
 * Titled group of news items.
 */
public class ItemsSection {

    @JsonField("title")
    private String title;
    @JsonField("items")
    private ArrayList<News> items;

    public ArrayList<News> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }
}
