/*
 * Holds one question with its answer and type. Only Gson fills it, since the class has getters but
 * no setters.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class Question {
    @SerializedName("ask")
    private String ask;
    @SerializedName("answer")
    private String answer;
    @SerializedName("type")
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
