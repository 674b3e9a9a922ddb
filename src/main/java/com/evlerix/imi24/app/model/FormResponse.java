/*
 * Server reply describing a form: its id, description and question fields, plus message and
 * status. status starts false when the key is missing, while hasForm is a boxed Boolean with no
 * initial value and stays null then. formId stays 0 and questions stays null when absent.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FormResponse {

    @SerializedName("form_id")
    private int formId;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Boolean status = false;

    @SerializedName("has_form")
    private Boolean hasForm;

    @SerializedName("questions")
    private ArrayList<FormField> questions;

    @SerializedName("form_description")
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
