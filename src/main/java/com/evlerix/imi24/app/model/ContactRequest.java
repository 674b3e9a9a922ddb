/*
 * Collects a contact form for a shop and product: the sender's name, email, phone with its country
 * code id, and a description, plus a user_info block built from preferences. Each field is filled
 * through its own setter. If a setter is never called, its int id defaults to 0 and its string to
 * null, and those values are serialized as they stand.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class ContactRequest {
    @SerializedName("shop_id")
    private int shopId;

    @SerializedName("product_id")
    private int productId;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("country_code_id")
    private int countryCodeId;

    @SerializedName("phone")
    private String phone;

    @SerializedName("description")
    private String description;

    @SerializedName("user_info")
    private UserInfo userInfo;

    public ContactRequest(SecurePreferences prefs) {
        super();
        userInfo = new UserInfo(prefs);
    }

    public void setCountryCodeId(int countryCodeId) {
        this.countryCodeId = countryCodeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
