package com.evlerix.imi24.app.model;

/**
 * Update flags from the server. They are boxed, so a missing key gives null rather than false.
 */
public class UpdateInfo {

    @p7.c_2("need_update")
    private Boolean needUpdate;

    @p7.c_2("force_update")
    private Boolean forceUpdate;

    @p7.c_2("message_update")
    private String messageUpdate;

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    public String getMessageUpdate() {
        return messageUpdate;
    }

    public Boolean getNeedUpdate() {
        return needUpdate;
    }
}
