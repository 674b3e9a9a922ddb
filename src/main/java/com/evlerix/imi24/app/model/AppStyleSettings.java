package com.evlerix.imi24.app.model;

/**
 * Card and button style settings for a branch, all kept as strings.
 */
public class AppStyleSettings {
    @p7.c_2("id")
    private int id;
    @p7.c_2("app_style")
    private String appStyle;
    @p7.c_2("menu_btn_type")
    private String menuBtnType;
    @p7.c_2("desc_btn")
    private String descBtn;
    @p7.c_2("txt_btn_menu")
    private String txtBtnMenu;
    @p7.c_2("basket_btn_type")
    private String basketBtnType;
    @p7.c_2("basket_footer")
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
