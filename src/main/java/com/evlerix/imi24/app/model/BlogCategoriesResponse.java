/*
 * Gson target for a reply listing blog categories, each parsed as a BlogListResponse. It also
 * carries a status flag that defaults to false and a message.
 */
package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class BlogCategoriesResponse {
    @SerializedName("status")
    private Boolean status = false;
    @SerializedName("message")
    private String message;
    @SerializedName("blog_categories")
    private ArrayList<BlogListResponse> categories;

    public ArrayList<BlogListResponse> getCategories() {
        return categories;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }
}
