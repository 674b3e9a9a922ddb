/*
 * Read-only holder for a clickable item's text, image, click type and value, filled by Gson from
 * the key on each field. Each getter returns null when its key is absent.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class ClickAction {

    @SerializedName("text")
    private String text;
    @SerializedName("img")
    private String img;
    @SerializedName("type_click")
    private String typeClick;
    @SerializedName("value")
    private String value;

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public String getTypeClick() {
        return typeClick;
    }

    public String getValue() {
        return value;
    }
}
