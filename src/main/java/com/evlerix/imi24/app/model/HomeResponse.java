package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Home screen payload; every section is optional and lists or objects stay null when omitted.
 */
public class HomeResponse {
    @p7.c_2("slider")
    private ArrayList<SliderItem> slider;
    @p7.c_2("first_click")
    private SliderItem firstClick;
    @p7.c_2("follow_practice")
    private DataResponse followPractice;

    @p7.c_2("offers")
    private ProductSection offers;
    @p7.c_2("status")
    private Boolean status;
    @p7.c_2("message")
    private String message;
    /**
     * The int fields here default to 0 when missing, which callers cannot tell apart from a real
     * 0.
     */
    @p7.c_2("profile")
    private int profile;

    @p7.c_2("not_com_order")
    private int notComOrder;

    @p7.c_2("invitation")
    private int invitation;
    @p7.c_2("warn_txt_clr")
    private String warnTxtClr;
    @p7.c_2("warn_bg_clr")
    private String warnBgClr;
    @p7.c_2("inv_bg_clr")
    private String invBgClr;
    @p7.c_2("cat_card")
    private String catCard;

    @p7.c_2("first_cat")
    private ArrayList<MenuCategory> firstCat;

    @p7.c_2("show_branch")
    private ArrayList<Branch> showBranch;

    @p7.c_2("act_order")
    private ArrayList<OrderInfo> actOrder;

    public ArrayList<OrderInfo> getActOrder() {
        return actOrder;
    }

    public String getWarnBgClr() {
        return warnBgClr;
    }

    public String getInvBgClr() {
        return invBgClr;
    }

    /**
     * Declared between getters but deserialized the same as the other fields.
     */
    @p7.c_2("blog")
    private ItemsSection blog;
    @p7.c_2("gallery")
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
     * The only setter, so callers can replace the first-click target after loading, for example to
     * clear it once used.
     */
    public void setFirstClick(SliderItem firstClick) {
        this.firstClick = firstClick;
    }
}
