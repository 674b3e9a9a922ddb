package com.evlerix.imi24.app.model;

/**
 * Wraps a single MediaItem under the "data" key.
 */
public class DataResponse {
    @p7.c_2("data")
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
