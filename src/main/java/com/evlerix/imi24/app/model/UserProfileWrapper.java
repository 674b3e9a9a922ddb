/*
 * Wraps a single public UserInfo under the user_info key.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

public class UserProfileWrapper {

    @SerializedName("user_info")
    public UserInfo userInfo;


}
