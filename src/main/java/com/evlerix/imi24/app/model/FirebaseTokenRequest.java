package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;

import p7.c_2;

public class FirebaseTokenRequest {

    @c_2("firebase_token")
    private String firebaseToken;

    @c_2("user_info")
    private UserInfo userInfo;

    public FirebaseTokenRequest(SecurePreferences prefs) {
        // The token is read once here; a later token change needs a new request object.
        this.firebaseToken = AppUtils.getFirebaseToken(prefs);
        userInfo = new UserInfo(prefs);
    }

}
