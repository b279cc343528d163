/*
 * Holds a return code, success and time-out flags, and a nested result whose only field is
 * awardScore; the accessors store and return values unchanged.
 */
package com.torbelor.psmaster.result.bean;

public class FinishTaskBean {

    private ResultBean result;
    private String returnCode;
    private boolean success;
    private boolean timeOut;

    public ResultBean getResult() {
        return result;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    public static class ResultBean {

        /**
         * Stored as a String, so any arithmetic on the score needs the caller to parse it first,
         * and it is null until set.
         */
        private String awardScore;

        public String getAwardScore() {
            return awardScore;
        }

        public void setAwardScore(String awardScore) {
            this.awardScore = awardScore;
        }
    }
}
