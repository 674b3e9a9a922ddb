/*
 * Response wrapper for one blog entry, carrying the Blog under blog_detail together with message
 * and status; a reply without status leaves it false.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class BlogDetailResponse {

    @SerializedName("blog_detail")
    private Blog blogDetail;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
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
