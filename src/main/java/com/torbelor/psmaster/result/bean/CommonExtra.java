/*
 * Holds three string settings with plain accessors; showGame and missionCenter start as "NO", and
 * ad starts null.
 */
package com.torbelor.psmaster.result.bean;

public class CommonExtra {

    private String ad;
    /**
     * The "NO" defaults hold only until a setter replaces them, and a setter can also store null.
     */
    private String showGame="NO";
    private String missionCenter="NO";

    public String getAd() {
        return ad;
    }

    public String getMissionCenter() {
        return missionCenter;
    }

    public String getShowGame() {
        return showGame;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setMissionCenter(String missionCenter) {
        this.missionCenter = missionCenter;
    }

    public void setShowGame(String showGame) {
        this.showGame = showGame;
    }
}
