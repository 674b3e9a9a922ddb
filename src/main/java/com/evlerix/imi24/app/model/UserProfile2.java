/*
 * User profile reply read by Gson. It holds ids, notification and new-user values, remaining
 * credit, names, role, contact details, access token, reagent number, country code id, second
 * phone, status and message. Getters return the fields as read, and there are no setters. The
 * package-private fields can still be set by same-package code or through reflection such as
 * Gson's.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile2 {
    @SerializedName("user_id")
    int userId;
    @SerializedName("shop_id")
    int shopId;
    @SerializedName("notify_status")
    int notifyStatus;
    @SerializedName("new_user")
    int newUser;
    /**
     * A double read from the JSON number, and 0.0 when absent.
     */
    @SerializedName("remaining_credit")
    double remainingCredit;
    @SerializedName("fname")
    private String fname;
    @SerializedName("lname")
    private String lname;
    @SerializedName("role")
    private String role;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("reagent_number")
    private String reagentNumber;

    @SerializedName("country_code_id")
    private int countryCodeId;


    /**
     * Has no default, so getStatus returns null when the reply omits status.
     */
    @SerializedName("status")
    Boolean status;
    /**
     * Has no SerializedName, so Gson maps it by field name under its naming policy. With default
     * settings, that is the key extraInfo.
     */
    private String extraInfo;

    @SerializedName("second_tel")
    private String secondTel;

    @SerializedName("message")
    String message;



    public String getExtraInfo() {
        return extraInfo;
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

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFname() {
        return fname;
    }

    public int getNewUser() {
        return newUser;
    }

    public int getNotifyStatus() {
        return notifyStatus;
    }

    public String getReagentNumber() {
        return reagentNumber;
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

    public Boolean getStatus() {
        return status;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getUserId() {
        return userId;
    }
}
