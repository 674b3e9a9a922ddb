/*
 * Request body for a challenge entry: the challenge id, a description and an image value, plus
 * user info built from preferences at construction. Fields left unset before serialization keep
 * their defaults, 0 for the id and null for the strings.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.SecurePreferences;

import com.google.gson.annotations.SerializedName;

public class ChallengeRequest {

    @SerializedName("challenge_id")
    private int challengeId;

    @SerializedName("description")
    private String description;

    @SerializedName("image_challenge")
    private String imageChallenge;

    @SerializedName("user_info")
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
