/*
 * Update prompt data: need_update and force_update flags and a message. The flags are boxed, so
 * absent keys give null, and unboxing them throws NullPointerException.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {

    @SerializedName("need_update")
    private Boolean needUpdate;

    @SerializedName("force_update")
    private Boolean forceUpdate;

    @SerializedName("message_update")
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
