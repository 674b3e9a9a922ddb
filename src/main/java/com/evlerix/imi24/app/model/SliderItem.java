package com.evlerix.imi24.app.model;

/**
 * One slide or click target; typeClick says how value, tab, branchId and topic are to be read.
 */
public class SliderItem {
    @p7.c_2("id")
    private int id;

    @p7.c_2("img")
    private String img;

    @p7.c_2("title")
    private String title;

    @p7.c_2("text")
    private String text;

    @p7.c_2("type_click")
    private String typeClick;

    @p7.c_2("value")
    private String value;
    @p7.c_2("tab")
    private String tab;
    @p7.c_2("branch_id")
    private int branchId;
    @p7.c_2("topic")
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
