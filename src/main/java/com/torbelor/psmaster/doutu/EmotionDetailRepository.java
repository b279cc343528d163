/*
 * Holds one process-wide repository that wraps the local emotion data source. getInstance is
 * synchronized so that concurrent first calls build a single instance, and it keeps only the
 * application context, not the caller's activity.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

/**
 * 表情详情的数据来源：本地表情库
 */
public class EmotionDetailRepository {
    private static EmotionDetailRepository instance;
    private final EmotionLocalDataSource localDataSource;

    private EmotionDetailRepository(Context context) {
        localDataSource = EmotionLocalDataSource.getInstance(context);
    }

    public static synchronized EmotionDetailRepository getInstance(Context context) {
        if (instance == null) {
            instance = new EmotionDetailRepository(context.getApplicationContext());
        }
        return instance;
    }
}
