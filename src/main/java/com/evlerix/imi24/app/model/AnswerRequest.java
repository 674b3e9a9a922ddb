/*
 * Carries one answer to a question as a request body: the setters fill question_id, type and
 * answer, and Gson turns the object into JSON. questionId stays 0 until setQuestionId is called.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class AnswerRequest {
    @SerializedName("question_id")
    private int questionId;
    @SerializedName("type")
    private String type;
    @SerializedName("answer")
    private String answer;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
