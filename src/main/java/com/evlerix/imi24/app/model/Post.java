package com.evlerix.imi24.app.model;

/**
 * isLiked is boxed and is null when the key is missing.
 */
public class Post {
    @p7.c_2("id")
    private int id;

    @p7.c_2("description")
    private String description;

    @p7.c_2("img")
    private String img;

    @p7.c_2("likes_count")
    private int likesCount;

    @p7.c_2("is_liked")
    private Boolean isLiked;

    @p7.c_2("owner")
    private UserProfile3 owner;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public Boolean getIsLiked() {
        return isLiked;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public UserProfile3 getOwner() {
        return owner;
    }
}
