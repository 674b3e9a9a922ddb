package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply with an error text and a list of values; the first value holds the encrypted answer.
 */
public class BaseResponse {
    /**
     * Gson fills these by their JSON names. A field missing from the reply stays null.
     */
    @SerializedName("error")
    private String error;
    @SerializedName("data")
    private ArrayList<NameValuePair> data;

    public String getError() {
        return error;
    }

    public ArrayList<NameValuePair> getData() {
        return data;
    }
}
