package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 从本地获取表情的数据源
 */

public class EmotionLocalDataSource {
    private static EmotionLocalDataSource instance;
    private final EmotionDAO emotionDao;

    public static class NoEmotionFolderException extends Exception {

    }

    public EmotionLocalDataSource(Context context) {
        context.getApplicationContext();
        this.emotionDao = new EmotionDAO(EmotionUploadManager.getInstance());
        new StarManagerFolderImpl(context);
    }

    /**
     * Only the first caller's context is used; later calls return the same instance and ignore
     * their argument.
     */
    public static EmotionLocalDataSource getInstance(Context context) {
        if (instance == null) {
            synchronized (EmotionLocalDataSource.class) {
                if (instance == null) {
                    instance = new EmotionLocalDataSource(context);
                }
            }
        }
        return instance;
    }

    /**
     * 保存表情到数据库
     *
     * @param emotion 要保存的表情
     */
    public Emotion saveEmotion(Emotion emotion) {
        // The saved row is read back into a new Emotion, so id, create time and tag come from the
        // DAO, not the argument. Both URIs must be non-null or toString throws.
        EmotionDAO.DBModel m = this.emotionDao.save(new EmotionDAO.DBModel(
                emotion.getLocalUri().toString(),
                emotion.getRemoteUri().toString(),
                emotion.getName(),
                -1L,
                emotion.getFolderId()));
        return new Emotion(
                m.getId(),
                m.getName(),
                Uri.parse(m.getLocalUri()),
                Uri.parse(m.getRemoteUri()),
                m.getFolderId(),
                m.getCreateTime(),
                m.getTag());
    }

    public void removeEmotion(Emotion emotion) {
        // 不做任何处理
    }

    public long addFile(File file) {
        return addFileToFolder(file, 0, -1);
    }

    public long addFileToFolder(File file, long folderId, int position) {
        long starNum=-1;
        return starNum;
    }
}
