/*
 * Gson-readable ad response whose values come from the AutoValue implementation; isSuccess reports
 * the rt flag.
 */
package com.torbelor.model.ad;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 聊几句推广：emotion 为广告图片，switch 为 on 时展示，download 为安装包地址
 */
@AutoValue
public abstract class ChatAdResponse {

    public static TypeAdapter<ChatAdResponse> typeAdapter(Gson gson) {
        return new AutoValue_ChatAdResponse.GsonTypeAdapter(gson);
    }

    public abstract boolean isRt();

    public abstract String getMessage();

    public abstract String getEmotion();

    public abstract String getSwitch();

    public abstract String getDownload();

    /**
     * Success means only that rt is true; no other field is checked.
     */
    public boolean isSuccess() {
        return isRt();
    }
}
