package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import p7.c_2;

/**
 * User info is captured at construction; other fields are null or 0 until their setters are
 * called.
 */
public class ChallengeRequest {

    @c_2("challenge_id")
    private int challengeId;

    @c_2("description")
    private String description;

    @c_2("image_challenge")
    private String imageChallenge;

    @c_2("user_info")
    private UserInfo userInfo;

    public ChallengeRequest(SecurePreferences preferences){
        this.userInfo = new UserInfo(preferences);
    }
    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public void setImageChallenge(String imageChallenge) {
        this.imageChallenge = imageChallenge;
    }
}
