/*
 * Holds one blog post summary as parsed from JSON: id, category, title, a single image string and
 * creation time, all exposed only through getters.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class BlogPost {
    @SerializedName("id")
    private int id;

    @SerializedName("category")
    private TitledItem category;

    @SerializedName("title")
    private String title;

    /**
     * Unlike Blog, which keeps a list of banners, a post's image is one string.
     */
    @SerializedName("img")
    private String img;

    @SerializedName("created_at")
    private Date createdAt;

    public BlogPost() {
    }

    public TitledItem getCategory() {
        return category;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
