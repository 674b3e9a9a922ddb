package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import json.JsonField;

/**
 * Response with store links and version texts.
 */
public class MarketsResponse {

    @JsonField("markets")
    private ArrayList<StoreLink> markets;
    @JsonField("texts")
    private VersionInfo texts;
    @JsonField("message")
    private String message;
    /**
     * Unlike the other responses, status has no default and is null when the reply omits it, so
     * unboxing it directly can throw.
     */
    @JsonField("status")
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
