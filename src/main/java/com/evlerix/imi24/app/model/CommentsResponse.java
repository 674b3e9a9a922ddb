package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Response carrying a list of product comments; status defaults to false when absent.
 */
public class CommentsResponse {
    @p7.c_2("status")
    private Boolean status = false;

    public Boolean getStatus() {
        return status;
    }


    @p7.c_2("message")
    private String message;
    @p7.c_2("title")
    private String title;
    @p7.c_2("comments")
    private ArrayList<ProductComment> comments;

    /**
     * Null when the server omits comments, so callers must check before iterating.
     */
    public ArrayList<ProductComment> getComments() {
        return comments;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

}
