/*
 * Request naming a challenge and one participant entry in it, with UserInfo built from
 * SecurePreferences at construction. Both ids are plain ints set through their setters, and any id
 * left unset is sent as 0.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class ChallengeParticipantRequest {
    @SerializedName("challenge_participant_id")
    private int challengeParticipantId;
    @SerializedName("challenge_id")
    private int challengeId;
    @SerializedName("user_info")
    private UserInfo userInfo;

    public ChallengeParticipantRequest(SecurePreferences prefs) {
        this.userInfo = new UserInfo(prefs);
    }

    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public void setChallengeParticipantId(int id) {
        this.challengeParticipantId = id;
    }
}
