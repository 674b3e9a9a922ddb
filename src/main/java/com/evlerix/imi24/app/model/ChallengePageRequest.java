/*
 * Paged request for one challenge: the constructor builds UserInfo from SecurePreferences, and
 * setChallengeId and setPage fill the two ints, which are sent as 0 if never set.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.SecurePreferences;

public class ChallengePageRequest {

    @SerializedName("challenge_id")
    private int challengeId;
    @SerializedName("page")
    private int page;
    @SerializedName("user_info")
    private UserInfo userInfo;

    public ChallengePageRequest(SecurePreferences prefs) {
        this.userInfo = new UserInfo(prefs);
    }


    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
