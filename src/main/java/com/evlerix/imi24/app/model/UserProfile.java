package com.evlerix.imi24.app.model;

/**
 * Profile fields mapped from JSON by the p7.c_2 names; status starts false so a missing key reads
 * as false rather than null.
 */
public class UserProfile {

    @p7.c_2("fname")
    private String firstName;

    @p7.c_2("lname")
    private String lastName;

    @p7.c_2("mobile")
    private String mobile;

    @p7.c_2("second_tel")
    private String secondTel;

    @p7.c_2("email")
    private String email;

    @p7.c_2("birth_date")
    private String birthDate;

    /**
     * The JSON key differs from the field name; renaming the field is safe, changing the key
     * string is not.
     */
    @p7.c_2("reagent_phone_number")
    private String reagentPhoneNumber;

    @p7.c_2("message")
    private String message;

    @p7.c_2("status")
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
