package com.evlerix.imi24.app.model;

import json.JsonField;

/**
 * Request body for one answer, keyed by question_id with its type.
 */
public class AnswerRequest {
    @JsonField("question_id")
    private int questionId;
    @JsonField("type")
    private String type;
    @JsonField("answer")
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
