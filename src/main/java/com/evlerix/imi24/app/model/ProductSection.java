package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import json.JsonField;

/**
 * Colors come as strings from the response and are passed on unparsed.
 */
public class ProductSection {
    @JsonField("bg_color")
    private String backgroundColor;
    @JsonField("btn_text")
    private String buttonText;
    @JsonField("img")
    private String image;
    @JsonField("txt_color")
    private String textColor;
    @JsonField("products")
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
