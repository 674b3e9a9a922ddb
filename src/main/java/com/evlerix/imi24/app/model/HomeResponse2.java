/*
 * Home-screen payload parsed by Gson: a status and message, the branch settings, an ads timer, a
 * BannerItem list, child MenuCategory entries and PagedResponse category blocks. Each getter
 * returns the parsed object or list itself, so callers share it and can mutate it.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeResponse2 {
    /**
     * Starts false, so a reply that omits status reads as failure rather than null.
     */
    @SerializedName("status")
    private Boolean status = false;

    @SerializedName("message")
    private String message;

    @SerializedName("branch_setting")
    private BranchSettings branchSetting;

    /**
     * Plain int, 0 when the key is absent.
     */
    @SerializedName("ads_timer")
    private int adsTimer;

    @SerializedName("image_ads")
    private ArrayList<BannerItem> imageAds;

    @SerializedName("child")
    private ArrayList<MenuCategory> child;

    @SerializedName("categories")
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
