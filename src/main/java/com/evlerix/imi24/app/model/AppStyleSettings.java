/*
 * Read-only style options that Gson fills from JSON. BranchSettings holds one under its
 * card_setting key, and each getter returns the raw string for the button, menu and basket
 * styling.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class AppStyleSettings {
    /**
     * The id key is read into this field, but no getter exposes it.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("app_style")
    private String appStyle;
    @SerializedName("menu_btn_type")
    private String menuBtnType;
    @SerializedName("desc_btn")
    private String descBtn;
    @SerializedName("txt_btn_menu")
    private String txtBtnMenu;
    @SerializedName("basket_btn_type")
    private String basketBtnType;
    @SerializedName("basket_footer")
    private String basketFooter;

    public String getAppStyle() {
        return appStyle;
    }

    public String getBasketBtnType() {
        return basketBtnType;
    }

    public String getBasketFooter() {
        return basketFooter;
    }

    public String getDescBtn() {
        return descBtn;
    }

    public String getMenuBtnType() {
        return menuBtnType;
    }

    public String getTxtBtnMenu() {
        return txtBtnMenu;
    }

}
