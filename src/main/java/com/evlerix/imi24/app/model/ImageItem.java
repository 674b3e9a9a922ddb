/*
 * Name-and-image pair read by Gson; it has no accessors.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class ImageItem {

    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;

}
