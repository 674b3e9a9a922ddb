/*
 * Response wrapper with a list of StoreLink entries under markets and a VersionInfo under texts,
 * plus message and status.
 */
package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MarketsResponse {

    @SerializedName("markets")
    private ArrayList<StoreLink> markets;
    @SerializedName("texts")
    private VersionInfo texts;
    @SerializedName("message")
    private String message;
    /**
     * Unlike the other responses, status has no default here, so a reply without it leaves
     * getStatus returning null.
     */
    @SerializedName("status")
    private Boolean status;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public VersionInfo getTexts() {
        return texts;
    }

    public ArrayList<StoreLink> getMarkets() {
        return markets;
    }
}
