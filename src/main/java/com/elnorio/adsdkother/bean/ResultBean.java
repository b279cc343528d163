package com.elnorio.adsdkother.bean;

/**
 * Envelope of every ad server answer: {"success":true,"returnCode":"0","errorMsg":""}.
 */
public class ResultBean {
    public boolean success;
    public String returnCode;
    public String errorMsg;

    public boolean isSuccess() {
        return success;
    }
}
