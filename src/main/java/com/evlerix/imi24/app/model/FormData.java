package com.evlerix.imi24.app.model;

import java.util.ArrayList;

import p7.c_2;

/**
 * questions stays null unless set, and is serialised as given.
 */
public class FormData {

    @c_2("form_id")
    private int formId;

    @c_2("questions")
    private ArrayList<AnswerRequest> questions;

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public void setQuestions(ArrayList<AnswerRequest> questions) {
        this.questions = questions;
    }
}
