/*
 * Response holding a status flag, a message and the challenges list as Section entries.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChallengesResponse {
    /**
     * Starts false, so a reply without status reads as false rather than null.
     */
    @SerializedName("status")
    private Boolean status = false;
    @SerializedName("message")
    private String message;
    @SerializedName("challenges_list")
    private ArrayList<Section> challengesList;

    /**
     * Null when challenges_list is absent from the JSON.
     */
    public ArrayList<Section> getChallengesList() {
        return challengesList;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }
}
