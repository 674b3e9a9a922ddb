/*
 * Shop-wide configuration that Gson reads from JSON. It holds the shop id, credit, repair texts,
 * color strings, a set of int values, language and button lists, country codes and dynamic texts.
 * Every getter returns the field itself. The list getters therefore hand out the same ArrayList
 * the object holds, and changes made through one show up for every later caller. Lists and strings
 * missing from the JSON stay null, and ints stay 0.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.AppUtils;

import java.util.ArrayList;

public class AppConfig {
    @SerializedName("shop_id")
    private int shopId;
    @SerializedName("credit")
    private int credit;
    @SerializedName("repair_text")
    private String repairText;
    @SerializedName("repair_title")
    private String repairTitle;
    @SerializedName("repair_code")
    private String repairCode;
    @SerializedName("bg_clr")
    private String bgClr;
    @SerializedName("text_clr")
    private String textClr;
    @SerializedName("btn_clr")
    private String btnClr;
    @SerializedName("btn_txt_clr")
    private String btnTxtClr;
    @SerializedName("sms_panel")
    private int smsPanel;
    @SerializedName("welcome")
    private int welcome;
    @SerializedName("challenge")
    private int challenge;
    @SerializedName("active")
    private int active;
    @SerializedName("vip_membership")
    private int vipMembership;
    @SerializedName("point_club")
    private int pointClub;
    @SerializedName("coupon_club")
    private int couponClub;
    @SerializedName("point_info")
    private ImageItem pointInfo;
    @SerializedName("blog")
    private int blog;
    @SerializedName("gallery")
    private int gallery;
    @SerializedName("search")
    private int search;
    @SerializedName("use_float")
    private int useFloat;
    @SerializedName("leader_location")

    private String leaderLocation = AppUtils.CartStep.BASKET.name();

    @SerializedName("invitation")
    private int invitation;

    @SerializedName("desc_inv")
    private int descInv;
    @SerializedName("def_lang")
    private String defLang;
    @SerializedName("langs")
    private ArrayList<String> langs;
    @SerializedName("btn_setting")
    private ArrayList<String> btnSetting;
    /**
     * Each entry is parsed into a CodeRef. An absent key leaves the list null, not empty.
     */
    @SerializedName("country_codes")
    private ArrayList<CodeRef> countryCodes;
    @SerializedName("android_repair")
    private int androidRepair;

    @SerializedName("dynamic_txt")
    private ArrayList<DynamicText> dynamicTxt;

    public int getShopId() {
        return shopId;
    }

    /**
     * Returns the parsed list itself, not a copy, or null when btn_setting was absent.
     */
    public ArrayList<String> getBtnSetting() {
        return btnSetting;
    }

    public int getUseFloat() {
        return useFloat;
    }

    public int getActive() {
        return active;
    }

    public int getAndroidRepair() {
        return androidRepair;
    }

    public String getBgClr() {
        return bgClr;
    }

    public String getBtnClr() {
        return btnClr;
    }

    public String getBtnTxtClr() {
        return btnTxtClr;
    }

    public String getTextClr() {
        return textClr;
    }

    public ArrayList<CodeRef> getCountryCodes() {
        return countryCodes;
    }

    public int getCredit() {
        return credit;
    }

    public String getDefLang() {
        return defLang;
    }

    public int getDescInv() {
        return descInv;
    }


    public int getBlog() {
        return blog;
    }

    public int getChallenge() {
        return challenge;
    }

    public int getCouponClub() {
        return couponClub;
    }

    public int getGallery() {
        return gallery;
    }

    public int getInvitation() {
        return invitation;
    }

    public int getPointClub() {
        return pointClub;
    }

    public int getSearch() {
        return search;
    }

    public int getSmsPanel() {
        return smsPanel;
    }

    public int getVipMembership() {
        return vipMembership;
    }

    public int getWelcome() {
        return welcome;
    }

    public ArrayList<String> getLangs() {
        return langs;
    }

    /**
     * Returns the BASKET name unless the server sent another value for leader_location.
     */
    public String getLeaderLocation() {
        return leaderLocation;
    }


    public String getRepairCode() {
        return repairCode;
    }

    public String getRepairText() {
        return repairText;
    }

    public String getRepairTitle() {
        return repairTitle;
    }

    /**
     * Returns the parsed DynamicText list in the server's order, or null when dynamic_txt is
     * missing.
     */
    public ArrayList<DynamicText> getDynamicTxt() {
        return dynamicTxt;
    }
}
