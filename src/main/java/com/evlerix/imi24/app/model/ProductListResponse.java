/*
 * Response whose fields are public and read directly: status (false by default), message, and a
 * list of ProductRef entries that each hold id, name and thumb.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductListResponse {

    @SerializedName("status")
    public Boolean status = false;

    @SerializedName("products")
    public ArrayList<ProductRef> products;

    @SerializedName("message")
    public String message;

    public class ProductRef {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("thumb")
        public String thumb;
    }

}
