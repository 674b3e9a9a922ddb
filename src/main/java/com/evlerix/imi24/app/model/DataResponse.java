/*
 * Wraps a response whose single data key holds one media item, which can be read and replaced
 * through its getter and setter.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class DataResponse {
    @SerializedName("data")
    private MediaItem data;

    public DataResponse() {
    }

    public MediaItem getData() {
        return data;
    }

    public void setData(MediaItem data) {
        this.data = data;
    }
}
