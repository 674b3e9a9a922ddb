/*
 * Request body that sends the token AppUtils.getFirebaseToken returns for the preferences,
 * together with user info.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class FirebaseTokenRequest {

    @SerializedName("firebase_token")
    private String firebaseToken;

    @SerializedName("user_info")
    private UserInfo userInfo;

    public FirebaseTokenRequest(SecurePreferences prefs) {
        // Read once at construction, so a later token change is not reflected in this object.
        this.firebaseToken = AppUtils.getFirebaseToken(prefs);
        userInfo = new UserInfo(prefs);
    }

}
