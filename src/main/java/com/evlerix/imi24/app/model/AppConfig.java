package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.AppUtils;

import java.util.ArrayList;

/**
 * App-wide settings from the server; the int fields act as flags or counts, and any key the server
 * omits stays 0.
 */
public class AppConfig {
    @p7.c_2("shop_id")
    private int shopId;
    @p7.c_2("credit")
    private int credit;
    @p7.c_2("repair_text")
    private String repairText;
    @p7.c_2("repair_title")
    private String repairTitle;
    @p7.c_2("repair_code")
    private String repairCode;
    /**
     * Colour values are kept as the server's raw strings; parse them before use.
     */
    @p7.c_2("bg_clr")
    private String bgClr;
    @p7.c_2("text_clr")
    private String textClr;
    @p7.c_2("btn_clr")
    private String btnClr;
    @p7.c_2("btn_txt_clr")
    private String btnTxtClr;
    @p7.c_2("sms_panel")
    private int smsPanel;
    @p7.c_2("welcome")
    private int welcome;
    @p7.c_2("challenge")
    private int challenge;
    @p7.c_2("active")
    private int active;
    @p7.c_2("vip_membership")
    private int vipMembership;
    @p7.c_2("point_club")
    private int pointClub;
    @p7.c_2("coupon_club")
    private int couponClub;
    @p7.c_2("point_info")
    private ImageItem pointInfo;
    @p7.c_2("blog")
    private int blog;
    @p7.c_2("gallery")
    private int gallery;
    @p7.c_2("search")
    private int search;
    @p7.c_2("use_float")
    private int useFloat;
    /**
     * Defaults to the BASKET step name when the server does not send leader_location, so it is
     * never null from that omission alone.
     */
    @p7.c_2("leader_location")

    private String leaderLocation = AppUtils.CartStep.BASKET.name();

    @p7.c_2("invitation")
    private int invitation;

    @p7.c_2("desc_inv")
    private int descInv;
    @p7.c_2("def_lang")
    private String defLang;
    /**
     * Lists stay null when their keys are absent; callers must guard before iterating.
     */
    @p7.c_2("langs")
    private ArrayList<String> langs;
    @p7.c_2("btn_setting")
    private ArrayList<String> btnSetting;
    @p7.c_2("country_codes")
    private ArrayList<CodeRef> countryCodes;
    @p7.c_2("android_repair")
    private int androidRepair;

    @p7.c_2("dynamic_txt")
    private ArrayList<DynamicText> dynamicTxt;

    public int getShopId() {
        return shopId;
    }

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

    public ArrayList<DynamicText> getDynamicTxt() {
        return dynamicTxt;
    }
}
