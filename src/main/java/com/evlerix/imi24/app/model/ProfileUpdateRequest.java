/*
 * Request body carrying an updated user profile and user info built from preferences.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class ProfileUpdateRequest {

   /**
    * The JSON key is "update_Profile" with a capital P, exactly as written here.
    */
   @SerializedName("update_Profile")
    private UserProfile updateProfile;

   @SerializedName("user_info")
    private UserInfo userInfo;

    public ProfileUpdateRequest(SecurePreferences preferences){
        userInfo = new UserInfo(preferences);
    }

    public void setUpdateProfile(UserProfile updateProfile) {
        this.updateProfile = updateProfile;
    }
}
