package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Home screen reply. Status defaults to false when absent, and the lists stay null if the server
 * sends nothing.
 */
public class HomeResponse2 {
    @p7.c_2("status")
    private Boolean status = false;

    @p7.c_2("message")
    private String message;

    @p7.c_2("branch_setting")
    private BranchSettings branchSetting;

    /**
     * A missing key leaves this at 0.
     */
    @p7.c_2("ads_timer")
    private int adsTimer;

    @p7.c_2("image_ads")
    private ArrayList<BannerItem> imageAds;

    @p7.c_2("child")
    private ArrayList<MenuCategory> child;

    @p7.c_2("categories")
    private ArrayList<PagedResponse> categories;

    public int getAdsTimer() {
        return adsTimer;
    }

    public BranchSettings getBranchSetting() {
        return branchSetting;
    }

    public ArrayList<PagedResponse> getCategories() {
        return categories;
    }

    public ArrayList<MenuCategory> getChild() {
        return child;
    }

    public ArrayList<BannerItem> getImageAds() {
        return imageAds;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }
}
