package com.torbelor.psmaster.util;

import android.content.Context;

import com.torbelor.model.util.TextUtil;

import java.util.UUID;

public class UUidUtils {

    /**
     * Returns the id stored under UUID_STR. When that is empty, a new random UUID is made and
     * stored there.
     */
    public static String getUuid(Context context) {
        String uuid = SPUtils.getInstance(context).getString("UUID_STR", "");
        if (TextUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.getInstance(context).putString("UUID_STR", uuid);
        }
        return uuid;
    }
}
