package com.evlerix.imi24.app.model;

import json.JsonField;

/**
 * Process details with public fields read straight from JSON.
 */
public class ProcessInfo {

    @JsonField("id")
    public int id;
    @JsonField("name")
    public String name;
    @JsonField("type")
    public String type;
    @JsonField("process_img")
    public String processImg;
    /**
     * The process_* flags are int values taken from the server as is.
     */
    @JsonField("process_cancel")
    public int processCancel;
    @JsonField("process_schedule")
    public int processSchedule;
    @JsonField("process_comment")
    public int processComment;
    @JsonField("process_reorder")
    public int processReorder;

    public int getId() {
        return id;
    }
}
