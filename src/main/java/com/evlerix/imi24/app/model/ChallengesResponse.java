package com.evlerix.imi24.app.model;

import java.util.ArrayList;

/**
 * Challenges reply; challenges are grouped as Section entries, and status defaults to false.
 */
public class ChallengesResponse {
    @p7.c_2("status")
    private Boolean status = false;
    @p7.c_2("message")
    private String message;
    @p7.c_2("challenges_list")
    private ArrayList<Section> challengesList;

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
