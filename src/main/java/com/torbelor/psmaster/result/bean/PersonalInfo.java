/*
 * Holds the reply for the personal page: a success flag and a result with a score, a VIP flag and
 * nested lists of promotion areas, each with a title, logo and jump URL. There are no setters or
 * constructors, so only a reflection-based parser such as Gson can fill the fields; any part
 * missing from the data stays null, zero or false.
 */
package com.torbelor.psmaster.result.bean;

import java.util.List;

/**
 * 我的页面：积分、VIP 和站内推广位
 */
public class PersonalInfo {

    private ResultBean result;
    /**
     * There is no getter for returnCode, so callers can only check the outcome through isSuccess.
     */
    private String returnCode;
    private boolean success;

    public ResultBean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ResultBean {
        private int score;
        private boolean vip;
        /**
         * Each entry holds its own list of areas, so reaching an area takes two steps,
         * getPersonalFreeVos and then getPersonalAreaVos; either list is null when it is absent
         * from the data.
         */
        private List<PersonalFreeVosBean> personalFreeVos;

        public int getScore() {
            return score;
        }

        public boolean isVip() {
            return vip;
        }

        public List<PersonalFreeVosBean> getPersonalFreeVos() {
            return personalFreeVos;
        }

        public static class PersonalFreeVosBean {
            private List<PersonalAreaVosBean> personalAreaVos;

            public List<PersonalAreaVosBean> getPersonalAreaVos() {
                return personalAreaVos;
            }

            public static class PersonalAreaVosBean {
                /**
                 * Title, logo and jump URL are plain strings as received, with no checks on their
                 * format.
                 */
                private String title;
                private String logo;
                private String jumpUrl;

                public String getTitle() {
                    return title;
                }

                public String getLogo() {
                    return logo;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }
            }
        }
    }
}
