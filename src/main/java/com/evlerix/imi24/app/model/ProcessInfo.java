/*
 * Process description read from JSON. Its public fields let callers read name, type, process_img
 * and the four process_* int values directly, and only id also has a getter.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class ProcessInfo {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("process_img")
    public String processImg;
    @SerializedName("process_cancel")
    public int processCancel;
    @SerializedName("process_schedule")
    public int processSchedule;
    @SerializedName("process_comment")
    public int processComment;
    @SerializedName("process_reorder")
    public int processReorder;

    public int getId() {
        return id;
    }
}
