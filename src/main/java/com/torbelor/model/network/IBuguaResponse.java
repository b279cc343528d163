/*
 * Declares the read side of an API response: the rt flag, an optional last_id number and an
 * optional message.
 */
package com.torbelor.model.network;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * API 响应
 */
public interface IBuguaResponse {
    boolean isRt();

    @SerializedName("last_id")
    @Nullable
    Long getLastId();

    @Nullable
    String getMessage();
}
