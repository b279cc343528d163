/*
 * Holds the same two string settings as CommonExtra without the ad field, each defaulting to "NO"
 * until its setter replaces it.
 */
package com.torbelor.psmaster.result.bean;

public class ConfigureBean {
    private String showGame = "NO";
    private String missionCenter = "NO";

    public String getMissionCenter() {
        return missionCenter;
    }

    public String getShowGame() {
        return showGame;
    }

    public void setMissionCenter(String missionCenter) {
        this.missionCenter = missionCenter;
    }

    public void setShowGame(String showGame) {
        this.showGame = showGame;
    }
}
