package com.evlerix.imi24.app.model;

/**
 * User profile reply; the numeric fields default to 0 when omitted.
 */
public class UserProfile2 {
    @p7.c_2("user_id")
    int userId;
    @p7.c_2("shop_id")
    int shopId;
    @p7.c_2("notify_status")
    int notifyStatus;
    @p7.c_2("new_user")
    int newUser;
    /**
     * Held as a double, so sums of credit can carry rounding error.
     */
    @p7.c_2("remaining_credit")
    double remainingCredit;
    @p7.c_2("fname")
    private String fname;
    @p7.c_2("lname")
    private String lname;
    @p7.c_2("role")
    private String role;
    @p7.c_2("mobile")
    private String mobile;
    @p7.c_2("email")
    private String email;
    @p7.c_2("access_token")
    private String accessToken;
    @p7.c_2("reagent_number")
    private String reagentNumber;

    @p7.c_2("country_code_id")
    private int countryCodeId;


    @p7.c_2("status")
    Boolean status;
    /**
     * Not annotated, so it is filled neither from nor into the JSON by that mapping and stays null
     * unless set elsewhere.
     */
    private String extraInfo;

    @p7.c_2("second_tel")
    private String secondTel;

    @p7.c_2("message")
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
