package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Form definition from the server; status defaults to false when absent, while hasForm stays null
 * and has no getter.
 */
public class FormResponse {

    @p7.c_2("form_id")
    private int formId;

    @p7.c_2("message")
    private String message;

    @p7.c_2("status")
    private Boolean status = false;

    @p7.c_2("has_form")
    private Boolean hasForm;

    @p7.c_2("questions")
    private ArrayList<FormField> questions;

    @p7.c_2("form_description")
    private String formDescription;

    public String getFormDescription() {
        return formDescription;
    }

    public int getFormId() {
        return formId;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<FormField> getQuestions() {
        return questions;
    }

    public Boolean getStatus() {
        return status;
    }
}
