/*
 * Holds a return code, success and time-out flags, and a nested result carrying an account id and
 * a token. No method validates or transforms anything.
 */
package com.torbelor.psmaster.result.bean;

public class InitAccountBean {

    private ResultBean result;
    private String returnCode;
    /**
     * Defaults to false and is independent of success; neither setter changes the other flag.
     */
    private boolean timeOut;
    /**
     * Explicitly false, the same as the Java default.
     */
    private boolean success=false;//默认为false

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

    /**
     * Static nested, so it can exist without an outer instance; accountId and token are both null
     * until set.
     */
    public static class ResultBean {

        private String accountId;
        private String token;

        public String getAccountId() {
            return accountId;
        }

        public String getToken() {
            return token;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
