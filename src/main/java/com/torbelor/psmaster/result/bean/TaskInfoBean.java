/*
 * Holds nine String fields describing one task, with a getter and a setter for each and no other
 * logic. Every field starts null and is returned exactly as stored.
 */
package com.torbelor.psmaster.result.bean;

public class TaskInfoBean {

    private String tag;
    /**
     * Kept as text like every other field here, so counts such as times or score have to be parsed
     * by whoever reads them. Nothing here checks that the text is numeric.
     */
    private String times;
    private String type;
    private String score;
    private String title;
    private String remarks;
    private String jumpUrl;
    /**
     * jumpType and jumpUrl are separate strings; nothing here checks that they agree or that
     * either one is set.
     */
    private String jumpType;
    private String missionId;

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMissionId() {
        return missionId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getScore() {
        return score;
    }

    public String getTag() {
        return tag;
    }

    public String getTimes() {
        return times;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
