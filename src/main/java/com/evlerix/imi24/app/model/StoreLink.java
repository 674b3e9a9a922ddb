/*
 * Store link read from JSON with a name, an image, a url and a type string.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.AppUtils;

public class StoreLink {
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("url")
    private String url;
    /**
     * Starts as the name of AppUtils.StoreType.Bazar and keeps it when the JSON has no type key,
     * since Gson runs the initializer through the implicit constructor.
     */
    @SerializedName("type")
    private String type = AppUtils.StoreType.Bazar.name();

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
