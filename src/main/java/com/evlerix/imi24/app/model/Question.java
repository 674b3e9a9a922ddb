package com.evlerix.imi24.app.model;

import json.JsonField;

/**
 * Read-only question with its answer and type, filled from JSON.
 */
public class Question {
    @JsonField("ask")
    private String ask;
    @JsonField("answer")
    private String answer;
    @JsonField("type")
    private String type;

    public Question() {
    }

    public String getAnswer() {
        return answer;
    }

    public String getAsk() {
        return ask;
    }

    public String getType() {
        return type;
    }
}
