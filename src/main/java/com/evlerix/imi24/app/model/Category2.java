package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * The slug is deserialized but has no getter.
 */
public class Category2 {
    @p7.c_2("id")
    private int id;

    @p7.c_2("name")
    private String name;

    @p7.c_2("slug")
    private String slug;

    @p7.c_2("imgs")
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
