/*
 * One shared instance, created when the class loads; it holds no state and getInstance always
 * returns that same object.
 */
package com.torbelor.psmaster.doutu;

/**
 * 表情上传（同步到服务器）的管理者；EmotionDAO 持有它
 */
public class EmotionUploadManager {
    private static final EmotionUploadManager instance = new EmotionUploadManager();

    public static EmotionUploadManager getInstance() {
        return instance;
    }
}
