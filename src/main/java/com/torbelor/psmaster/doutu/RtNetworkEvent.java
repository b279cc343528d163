/*
 * The base for responses filled by Gson. It holds the success flag and the failure message. Both
 * isRt and isSuccess return that flag. getJsonStr serializes the runtime object, so a subclass's
 * fields are included.
 */
package com.torbelor.psmaster.doutu;

import com.google.gson.Gson;
import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * 接口返回的公共部分：rt 表示成功与否，message 为失败时的提示
 */
@NotProguard
public class RtNetworkEvent {
    private boolean rt;
    private String message;

    public boolean isRt() {
        return rt;
    }

    public boolean isSuccess() {
        return rt;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 整个响应的 JSON，用于缓存
     */
    public String getJsonStr() {
        return new Gson().toJson(this);
    }
}
