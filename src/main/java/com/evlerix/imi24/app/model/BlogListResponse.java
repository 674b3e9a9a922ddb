package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * The same title is returned by both a() and getTitle().
 */
public class BlogListResponse implements y8.f_2 {
    @p7.c_2("status")
    private Boolean status = false;

    /**
     * Mapped from the JSON key "id" but exposed as the list id.
     */
    @p7.c_2("id")
    private int listId;

    @p7.c_2("title")
    private String title;

    @p7.c_2("message")
    private String message;

    @p7.c_2("blogs")
    private ArrayList<BlogPost> blogs;

    @Override
    public String a() {
        return title;
    }

    public ArrayList<BlogPost> getBlogs() {
        return blogs;
    }

    public int getListId() {
        return listId;
    }

    public Boolean getStatus() {
        return status;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
