package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

/**
 * All fields except userInfo stay at their defaults (0 or null) until set, and are sent as-is.
 */
public class ContactRequest {
    @p7.c_2("shop_id")
    private int shopId;

    @p7.c_2("product_id")
    private int productId;

    @p7.c_2("name")
    private String name;

    @p7.c_2("email")
    private String email;

    @p7.c_2("country_code_id")
    private int countryCodeId;

    @p7.c_2("phone")
    private String phone;

    @p7.c_2("description")
    private String description;

    @p7.c_2("user_info")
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
