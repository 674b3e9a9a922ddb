package com.evlerix.imi24.app.model;

/**
 * Pair of ids read from JSON.
 */
public class CodeRef {

    @p7.c_2("id")
    private int id;

    @p7.c_2("code_id")
    private int codeId;

    public int getCodeId() {
        return codeId;
    }

    public int getId() {
        return id;
    }
}
