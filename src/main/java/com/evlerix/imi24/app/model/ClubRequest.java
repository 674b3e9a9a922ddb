/*
 * Request carrying UserInfo, built from SecurePreferences in the constructor, and a club name
 * given through setClubName; clubName stays null until it is set.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class ClubRequest {
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("club_name")
    private String clubName;

    public ClubRequest(SecurePreferences prefs) {
       this.userInfo=new UserInfo(prefs);
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }
}
