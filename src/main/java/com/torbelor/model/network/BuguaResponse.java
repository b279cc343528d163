/*
 * Generic reply holding only the IBuguaResponse fields, with friendlier names mapped onto them.
 */
package com.torbelor.model.network;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 只有 rt / last_id / message 的通用响应
 */
@AutoValue
public abstract class BuguaResponse implements IBuguaResponse {

    public static TypeAdapter<BuguaResponse> typeAdapter(Gson gson) {
        return new AutoValue_BuguaResponse.GsonTypeAdapter(gson);
    }

    /**
     * isSuccess, getError and getNextCursor just forward to isRt, getMessage and getLastId, so
     * both sets of names always agree.
     */
    public boolean isSuccess() {
        return isRt();
    }

    public String getError() {
        return getMessage();
    }

    public Long getNextCursor() {
        return getLastId();
    }
}
