/*
 * Home screen payload read by Gson. It holds slider items, a first-click item, offers, blog and
 * gallery sections, menu categories, branches, active orders, color strings and several int
 * values. Nested objects and lists are null when their keys are missing, and ints are 0.
 * setFirstClick is the only setter, so firstClick is the one field a caller can replace after
 * parsing.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeResponse {
    @SerializedName("slider")
    private ArrayList<SliderItem> slider;
    @SerializedName("first_click")
    private SliderItem firstClick;
    @SerializedName("follow_practice")
    private DataResponse followPractice;

    @SerializedName("offers")
    private ProductSection offers;
    /**
     * Has no default, unlike the status fields of the other responses. getStatus therefore returns
     * null when the JSON omits status, and unboxing that straight to boolean would throw.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("profile")
    private int profile;

    @SerializedName("not_com_order")
    private int notComOrder;

    @SerializedName("invitation")
    private int invitation;
    @SerializedName("warn_txt_clr")
    private String warnTxtClr;
    @SerializedName("warn_bg_clr")
    private String warnBgClr;
    @SerializedName("inv_bg_clr")
    private String invBgClr;
    @SerializedName("cat_card")
    private String catCard;

    @SerializedName("first_cat")
    private ArrayList<MenuCategory> firstCat;

    @SerializedName("show_branch")
    private ArrayList<Branch> showBranch;

    @SerializedName("act_order")
    private ArrayList<OrderInfo> actOrder;

    /**
     * Returns the parsed list itself, not a copy, so changes made through it alter this response.
     */
    public ArrayList<OrderInfo> getActOrder() {
        return actOrder;
    }

    public String getWarnBgClr() {
        return warnBgClr;
    }

    public String getInvBgClr() {
        return invBgClr;
    }

    @SerializedName("blog")
    private ItemsSection blog;
    @SerializedName("gallery")
    private CategoryItems gallery;

    public ArrayList<Branch> getShowBranch() {
        return showBranch;
    }

    public String getCatCard() {
        return catCard;
    }

    public ArrayList<MenuCategory> getFirstCat() {
        return firstCat;
    }

    public SliderItem getFirstClick() {
        return firstClick;
    }

    public DataResponse getFollowPractice() {
        return followPractice;
    }

    public int getInvitation() {
        return invitation;
    }

    public String getMessage() {
        return message;
    }


    public ProductSection getOffers() {
        return offers;
    }

    public int getNotComOrder() {
        return notComOrder;
    }

    public int getProfile() {
        return profile;
    }

    public ArrayList<SliderItem> getSlider() {
        return slider;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getWarnTxtClr() {
        return warnTxtClr;
    }

    public ItemsSection getBlog() {
        return blog;
    }

    public CategoryItems getGallery() {
        return gallery;
    }

    /**
     * Replaces the first-click item in place, so later getFirstClick calls see the new value.
     */
    public void setFirstClick(SliderItem firstClick) {
        this.firstClick = firstClick;
    }
}
