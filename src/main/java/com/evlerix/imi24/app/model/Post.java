/*
 * Holds a social post parsed from JSON: its description, image, like count, an is_liked flag and
 * the owning user profile.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class Post {
    @SerializedName("id")
    private int id;

    @SerializedName("description")
    private String description;

    @SerializedName("img")
    private String img;

    @SerializedName("likes_count")
    private int likesCount;

    /**
     * IsLiked is a Boolean object, so a missing key yields null rather than false, and unboxing it
     * directly would throw.
     */
    @SerializedName("is_liked")
    private Boolean isLiked;

    @SerializedName("owner")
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
