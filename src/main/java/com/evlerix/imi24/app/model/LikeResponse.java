/*
 * Reply to a like action: status, whether the item is now liked, a count and a message.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class LikeResponse {
    public Boolean getStatus() {
        return status;
    }

    @SerializedName("status")
    private Boolean status = false;

    public Boolean getLiked() {
        return liked;
    }

    /**
     * Has no default, so getLiked returns null when liked is absent, while status falls back to
     * false.
     */
    @SerializedName("liked")
    private Boolean liked;


    public int getCount() {
        return count;
    }

    @SerializedName("count")
    private int count;

    public String getMessage() {
        return message;
    }

    @SerializedName("message")
    private String message;
}
