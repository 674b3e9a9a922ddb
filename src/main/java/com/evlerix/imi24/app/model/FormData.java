/*
 * Payload pairing a form id with its list of answers, serialized under "form_id" and "questions".
 * Values left unset stay 0 and null.
 */
package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FormData {

    @SerializedName("form_id")
    private int formId;

    @SerializedName("questions")
    private ArrayList<AnswerRequest> questions;

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public void setQuestions(ArrayList<AnswerRequest> questions) {
        this.questions = questions;
    }
}
