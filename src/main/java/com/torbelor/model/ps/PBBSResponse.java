/*
 * Page of request contents whose stored success flag also answers the interface's isRt.
 */
package com.torbelor.model.ps;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torbelor.model.network.IBuguaResponse;

import java.util.List;

/**
 * 求P 列表响应
 */
@AutoValue
public abstract class PBBSResponse implements IBuguaResponse {

    public static TypeAdapter<PBBSResponse> typeAdapter(Gson gson) {
        return new AutoValue_PBBSResponse.GsonTypeAdapter(gson);
    }

    public abstract boolean isSuccess();

    public abstract List<PBBSContent> getContents();

    @Override
    public boolean isRt() {
        return isSuccess();
    }

    /**
     * getError and getNextCursor forward to the inherited getMessage and getLastId, so they return
     * null exactly when those do.
     */
    @Nullable
    public String getError() {
        return getMessage();
    }

    @Nullable
    public Long getNextCursor() {
        return getLastId();
    }
}
