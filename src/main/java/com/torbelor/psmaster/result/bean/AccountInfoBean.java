/*
 * Holds a response made of a return code, a success flag and a nested result that carries only a
 * data id, with plain getters and setters and no logic.
 */
package com.torbelor.psmaster.result.bean;

public class AccountInfoBean {

    private ResultBean result;
    private String returnCode;
    /**
     * The explicit false matches the Java default for boolean, so an instance whose flag is never
     * set reports failure.
     */
    private boolean success = false;//默认false

    public ResultBean getResult() {
        return result;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public boolean isSuccess() {
        return success;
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

    /**
     * Static nested, so it can be created and filled without an AccountInfoBean instance.
     */
    public static class ResultBean {

        private String dataId;

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }
    }
}
