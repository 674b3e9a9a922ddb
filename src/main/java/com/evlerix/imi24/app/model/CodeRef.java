/*
 * Gson-mapped pair of an entry id and its code_id; both are read-only and stay 0 when their keys
 * are absent.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class CodeRef {

    @SerializedName("id")
    private int id;

    @SerializedName("code_id")
    private int codeId;

    public int getCodeId() {
        return codeId;
    }

    public int getId() {
        return id;
    }
}
