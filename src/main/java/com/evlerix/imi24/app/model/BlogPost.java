package com.evlerix.imi24.app.model;

import java.util.Date;

/**
 * A list entry holds a single image string, while the full Blog holds a list of banners.
 */
public class BlogPost {
    @p7.c_2("id")
    private int id;

    @p7.c_2("category")
    private TitledItem category;

    @p7.c_2("title")
    private String title;

    @p7.c_2("img")
    private String img;

    @p7.c_2("created_at")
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
