package com.evlerix.imi24.app.model;

import json.JsonField;

/**
 * Response holding a single blog post.
 */
public class BlogDetailResponse {

    @JsonField("blog_detail")
    private Blog blogDetail;
    @JsonField("message")
    private String message;
    /**
     * False unless the reply sets it.
     */
    @JsonField("status")
    private Boolean status = false;

    public Blog getBlogDetail() {
        return blogDetail;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }
}
