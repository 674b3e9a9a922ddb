package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Table list reply. Status is false unless the server sets it, and tables is null when absent.
 */
public class TablesResponse {

    @p7.c_2("status")
    private Boolean status = false;
    @p7.c_2("message")
    private String message;
    @p7.c_2("tables")
    private ArrayList<CapacityOption> tables;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<CapacityOption> getTables() {
        return tables;
    }
}
