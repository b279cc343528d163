package com.torbelor.psmaster.util;

import android.content.Context;

import com.torbelor.model.util.TextUtil;

import java.util.UUID;

public class UUidUtils {

    /**
     * Returns the id stored under UUID_STR. When that is empty, each call gives a new random UUID,
     * since nothing is written back here.
     */
    public static String getUuid(Context context) {
        String uuid = SPUtils.getInstance(context).getString("UUID_STR", "");
        if (TextUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }
}
