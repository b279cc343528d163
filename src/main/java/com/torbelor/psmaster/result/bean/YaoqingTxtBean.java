/*
 * Holds a return code, success and time-out flags, and a result kept as a plain String rather than
 * a nested bean; the accessors store and return values unchanged.
 */
package com.torbelor.psmaster.result.bean;

public class YaoqingTxtBean {

    /**
     * Any structure inside this text is left to the caller to parse.
     */
    private String result;
    private String returnCode;
    private boolean success;
    private boolean timeOut;

    public String getResult() {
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

    public void setResult(String result) {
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

}
