/*
 * Holds a response with a return code, success and time-out flags, and a nested ResultBean of
 * eight fields. Every member is a plain getter or setter with no checks, so values come back
 * exactly as set, including null.
 */
package com.torbelor.psmaster.result.bean;

public class CommonBaseBean1 {

    private ResultBean result;
    private String returnCode;
    /**
     * Both flags default to false until set, so an untouched instance reads as neither successful
     * nor timed out.
     */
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


    /**
     * Static nested value holder that does not reference the outer bean, so it can be built and
     * filled on its own.
     */
    public static class ResultBean {

        private String content;
        private String version;
        /**
         * Used under this name as it stands; getPwcixo and setPwcixo pass it through unchanged.
         */
        private String pwcixo;
        /**
         * Primitive, so it reads false when never set, while the seven String fields read null.
         */
        private boolean forceUp;
        private String linkUrl;
        private String title;
        private String marketFlag;
        /**
         * Kept as a free-form string; this class does not parse it into CommonExtra or any other
         * type.
         */
        private String extra;

        public String getContent() {
            return content;
        }

        public String getExtra() {
            return extra;
        }

        public boolean isForceUp() {
            return forceUp;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getMarketFlag() {
            return marketFlag;
        }

        public String getPwcixo() {
            return pwcixo;
        }

        public String getTitle() {
            return title;
        }

        public String getVersion() {
            return version;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setForceUp(boolean forceUp) {
            this.forceUp = forceUp;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setMarketFlag(String marketFlag) {
            this.marketFlag = marketFlag;
        }

        public void setPwcixo(String pwcixo) {
            this.pwcixo = pwcixo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
