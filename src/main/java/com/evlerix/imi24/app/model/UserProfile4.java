/*
 * User profile that serves both as the user_info object of LoginResponse and as the payload of
 * UserPhoneRequest. The constructor seeds shopId from SecurePreferences, and callers then fill
 * identity, contact, referral, token and device fields through setters before serialization.
 * Several fields, such as code, hash, firebaseToken, reagentCode and pId, have setters but no
 * getters, so other code cannot read them back.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class UserProfile4 {

    @SerializedName("second_tel")
    private String secondTel;

    @SerializedName("birth_date")
    private String birthDate;

    /**
     * userId, shopId, pId, countryCodeId, reagentCodeId and leaderDiscountId are ints that
     * serialize as 0 when never set.
     */
    @SerializedName("user_id")
    private int userId;

    @SerializedName("shop_id")
    private int shopId;

    @SerializedName("p_id")
    private int pId;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("fname")
    private String fname;

    @SerializedName("lname")
    private String lname;

    @SerializedName("email")
    private String email;

    @SerializedName("code")
    private String code;

    @SerializedName("firebase_token")
    private String firebaseToken;

    @SerializedName("notify_status")
    private int notifyStatus;

    @SerializedName("reagent_mobile")
    private String reagentMobile;

    @SerializedName("reagent_code")
    private String reagentCode;

    @SerializedName("reagent_code_id")
    private int reagentCodeId;

    @SerializedName("reagent_number")
    private String reagentNumber;

    /**
     * Kept as a double; an absent key in a parsed reply leaves 0.0.
     */
    @SerializedName("remaining_credit")
    private double remainingCredit;

    @SerializedName("hash")
    private String hash;

    @SerializedName("role")
    private String role;

    @SerializedName("access_token")
    private String accessToken;

    /**
     * Null unless setAndroidOs is called, which writes the fixed string "ANDROID".
     */
    @SerializedName("operating_system")
    private String operatingSystem;

    @SerializedName("country_code_id")
    private int countryCodeId;

    @SerializedName("leader_discount_id")
    private int leaderDiscountId;

    /**
     * The value stored under that key has to be a decimal integer string, because Integer.parseInt
     * throws NumberFormatException otherwise. For example, a stored "12" gives shopId 12, and when
     * nothing is stored the "0" default gives 0.
     */
    public UserProfile4(SecurePreferences pref){
        // shop id is taken from the stored settings
        this.setShopId(Integer.parseInt(pref.getSecureString(SecurePreferences.PrefScope.SETTING,"q27","0")));
    }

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

    /**
     * Calling this after construction replaces the value read from preferences.
     */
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

    /**
     * Stores the date string as given, with no format check; the parameter name differs from the
     * field, but the value goes to birthDate.
     */
    public void setBirthDate(String startDate) {
        this.birthDate=startDate;
    }

    public void setCode(String code) {
        this.code=code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode=countryCode;
    }

    /**
     * Holds the int id of a country code beside the string countryCode, which is set separately;
     * nothing here keeps the two in sync.
     */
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

    /**
     * notifyStatus is an int flag, and whatever int is passed is stored unchecked.
     */
    public void setNotifyStatus(int isActive) {
        this.notifyStatus=isActive;
    }

    public void setPId(int id) {
        this.pId=id;
    }

}
