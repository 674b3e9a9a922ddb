package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import json.JsonField;

/**
 * Status defaults to false, so a response without it is treated as unsuccessful.
 */
public class BlogCategoriesResponse {
    @JsonField("status")
    private Boolean status = false;
    @JsonField("message")
    private String message;
    @JsonField("blog_categories")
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
