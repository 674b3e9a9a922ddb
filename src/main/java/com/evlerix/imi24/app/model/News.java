/*
 * Holds a news item parsed from JSON under the keys id, title, img, desc and created. The created
 * value is converted into a Date by the JSON parser.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * There is no getter for title.
 */
public class News {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("img")
    private String img;

    @SerializedName("desc")
    private String desc;

    @SerializedName("created")
    private Date created;

    public News() {
    }

    public Date getCreated() {
        return created;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }
}
