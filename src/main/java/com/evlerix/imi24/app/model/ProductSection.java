/*
 * Gson target for a styled group of products. The background colour, text colour and button text
 * are kept as the raw strings from the reply, alongside an image and the list of Product4 items.
 * Nothing here parses or checks the colour strings.
 */
package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ProductSection {
    @SerializedName("bg_color")
    private String backgroundColor;
    @SerializedName("btn_text")
    private String buttonText;
    @SerializedName("img")
    private String image;
    @SerializedName("txt_color")
    private String textColor;
    @SerializedName("products")
    private ArrayList<Product4> products;

    public ProductSection() {
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<Product4> getProducts() {
        return products;
    }

    public String getTextColor() {
        return textColor;
    }
}
