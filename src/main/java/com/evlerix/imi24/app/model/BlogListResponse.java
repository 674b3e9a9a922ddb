/*
 * Maps a blog list response: a status flag, the list's id and title, a message and its posts. The
 * title is exposed through the search.TitledItem interface.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The same title is returned by both getFullLabel() and getTitle().
 */
public class BlogListResponse implements search.TitledItem {
    /**
     * Status starts as false, so a response without a status key reads as failed rather than null.
     */
    @SerializedName("status")
    private Boolean status = false;

    @SerializedName("id")
    private int listId;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("blogs")
    private ArrayList<BlogPost> blogs;

    @Override
    public String getFullLabel() {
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
