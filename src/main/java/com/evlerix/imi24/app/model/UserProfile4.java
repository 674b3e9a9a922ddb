package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * User profile used both in requests and in login replies.
 */
public class UserProfile4 {

    @p7.c_2("second_tel")
    private String secondTel;

    @p7.c_2("birth_date")
    private String birthDate;

    @p7.c_2("user_id")
    private int userId;

    @p7.c_2("shop_id")
    private int shopId;

    @p7.c_2("p_id")
    private int pId;

    @p7.c_2("country_code")
    private String countryCode;

    @p7.c_2("mobile")
    private String mobile;

    @p7.c_2("fname")
    private String fname;

    @p7.c_2("lname")
    private String lname;

    @p7.c_2("email")
    private String email;

    @p7.c_2("code")
    private String code;

    @p7.c_2("firebase_token")
    private String firebaseToken;

    @p7.c_2("notify_status")
    private int notifyStatus;

    @p7.c_2("reagent_mobile")
    private String reagentMobile;

    @p7.c_2("reagent_code")
    private String reagentCode;

    @p7.c_2("reagent_code_id")
    private int reagentCodeId;

    @p7.c_2("reagent_number")
    private String reagentNumber;

    @p7.c_2("remaining_credit")
    private double remainingCredit;

    @p7.c_2("hash")
    private String hash;

    @p7.c_2("role")
    private String role;

    @p7.c_2("access_token")
    private String accessToken;

    @p7.c_2("operating_system")
    private String operatingSystem;

    @p7.c_2("country_code_id")
    private int countryCodeId;

    @p7.c_2("leader_discount_id")
    private int leaderDiscountId;

    /**
     * Shop id comes from secure settings with a default of "0". A non-numeric stored value makes
     * parseInt throw NumberFormatException.
     */
    public UserProfile4(SecurePreferences pref){
        // shop id is taken from the stored settings
        this.setShopId(Integer.parseInt(pref.getSecureString(SecurePreferences.PrefScope.SETTING,"q27","0")));
    }

    /**
     * Marks the profile as coming from Android; until this is called, operatingSystem stays null.
     */
    public void setAndroidOs(){
        this.operatingSystem="ANDROID";
    }

    public void setReagentCode(String reagentCode) {
        this.reagentCode = reagentCode;
    }

    public void setReagentCodeId(int reagentCodeId) {
        this.reagentCodeId = reagentCodeId;
    }

    public void setReagentMobile(String reagentMobile) {
        this.reagentMobile = reagentMobile;
    }

    public void setReagentNumber(String reagentNumber) {
        this.reagentNumber = reagentNumber;
    }

    public void setRemainingCredit(double remainingCredit) {
        this.remainingCredit = remainingCredit;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSecondTel(String secondTel) {
        this.secondTel=secondTel;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getCountryCodeId() {
        return countryCodeId;
    }

    public String getEmail() {
        return email;
    }

    public String getLname() {
        return lname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFname() {
        return fname;
    }

    public int getNotifyStatus() {
        return notifyStatus;
    }

    public String getReagentMobile() {
        return reagentMobile;
    }

    public double getRemainingCredit() {
        return remainingCredit;
    }

    public String getRole() {
        return role;
    }

    public String getSecondTel() {
        return secondTel;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setBirthDate(String startDate) {
        this.birthDate=startDate;
    }

    public void setCode(String code) {
        this.code=code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode=countryCode;
    }

    public void setCountryCodeId(int i) {
        this.countryCodeId=i;
    }

    public void setEmail(String text) {
        this.email=text;
    }

    public void setLname(String text) {
        this.lname=text;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setLeaderDiscountId(int leaderDiscountId) {
        this.leaderDiscountId = leaderDiscountId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setNotifyStatus(int isActive) {
        this.notifyStatus=isActive;
    }

    /**
     * This sets the p_id field, which has no getter.
     */
    public void setPId(int id) {
        this.pId=id;
    }

}
