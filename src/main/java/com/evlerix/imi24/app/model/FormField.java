/*
 * Describes one form question as sent by the server: its id, title, field type, required flag,
 * hint and selectable ShopItem entries. It also holds the answer entered for that question.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.AppUtils;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FormField {
    @SerializedName("question_id")
    private int questionId;
    @SerializedName("title")
    private String title;
    /**
     * Defaults to the name of AppUtils.FieldType.TEXT, so getType returns that name when the reply
     * has no "type" key.
     */
    @SerializedName("type")
    private String type = AppUtils.FieldType.TEXT.name();
    /**
     * A Boolean with no default, so getRequired returns null when the key is missing.
     */
    @SerializedName("required")
    private Boolean required;
    @SerializedName("hint")
    private String hint;
    private String answer;
    @SerializedName("select_item")
    private ArrayList<ShopItem> selectItems;
    private String answerText;

    public FormField() {
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerText() {
        return answerText;
    }

    public String getHint() {
        return hint;
    }

    public int getQuestionId() {
        return questionId;
    }

    public Boolean getRequired() {
        return required;
    }

    public ArrayList<ShopItem> getSelectItems() {
        return selectItems;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }
}
