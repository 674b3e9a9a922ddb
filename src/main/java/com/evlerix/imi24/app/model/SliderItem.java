/*
 * Slider entry read from JSON with id, image, title, text, click type, value, tab, branch id and
 * topic, exposed only through getters. Strings missing from the JSON are null, and id and branchId
 * are 0. For example, getTypeClick and getValue return null when type_click or value is absent, so
 * code that branches on them meets that case.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class SliderItem {
    @SerializedName("id")
    private int id;

    @SerializedName("img")
    private String img;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("type_click")
    private String typeClick;

    @SerializedName("value")
    private String value;
    @SerializedName("tab")
    private String tab;
    @SerializedName("branch_id")
    private int branchId;
    @SerializedName("topic")
    private String topic;

    public int getBranchId() {
        return branchId;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTab() {
        return tab;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }

    public String getTypeClick() {
        return typeClick;
    }

    public String getValue() {
        return value;
    }
}
