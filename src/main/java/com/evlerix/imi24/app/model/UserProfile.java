/*
 * User profile as Gson maps it to and from JSON: first and last name, mobile and second phone,
 * email, birth date as text and a reagent phone number, plus a reply message and status. Getters
 * expose all nine values, but setters cover only six fields, so mobile, message and status change
 * only through parsing.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Profile fields mapped from JSON by their serialized names; status starts false so a missing key reads
 * as false rather than null.
 */
public class UserProfile {

    /**
     * The Java names differ from the JSON keys fname and lname. Renaming a Java field keeps
     * parsing intact, while changing an annotation value breaks it.
     */
    @SerializedName("fname")
    private String firstName;

    @SerializedName("lname")
    private String lastName;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("second_tel")
    private String secondTel;

    @SerializedName("email")
    private String email;

    /**
     * Kept as the server's text; no date parsing happens here, unlike the Date fields in other
     * models.
     */
    @SerializedName("birth_date")
    private String birthDate;

    @SerializedName("reagent_phone_number")
    private String reagentPhoneNumber;

    /**
     * A profile built through the no-argument constructor has a null message, which Gson omits by
     * default, and status false, which Gson writes out.
     */
    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Boolean status = false;

    public String getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReagentPhoneNumber() {
        return reagentPhoneNumber;
    }

    public String getSecondTel() {
        return secondTel;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setReagentPhoneNumber(String reagentPhoneNumber) {
        this.reagentPhoneNumber = reagentPhoneNumber;
    }

    public void setSecondTel(String secondTel) {
        this.secondTel = secondTel;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
