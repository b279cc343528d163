/*
 * Keeps one shared data source over the emotion DAO and the folder-relation DAO, and converts DAO
 * rows to and from Emotion objects. saveEmotion stores an emotion and returns a copy rebuilt from
 * the stored row. addFile and addFileToFolder insert a file's local URI into a folder unless that
 * folder already holds it, and then record the folder link with a position. getKeyboardFolders
 * reads every row plus the star folder and builds the three fixed keyboard folders that the pick
 * screen shows as groups 0, 1 and 2.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从本地获取表情的数据源
 */

public class EmotionLocalDataSource {
    /**
     * Built by the first getInstance call; later calls return it and ignore their Context.
     */
    private static EmotionLocalDataSource instance;
    private final EmotionDAO emotionDao;
    private final EmotionFolderRelationDAO relationDao = new EmotionFolderRelationDAO(null);

    public static class NoEmotionFolderException extends Exception {

    }

    public EmotionLocalDataSource(Context context) {
        context.getApplicationContext();
        this.emotionDao = new EmotionDAO(EmotionUploadManager.getInstance());
        new StarManagerFolderImpl(context);
    }

    /**
     * Double-checked creation: only the first caller's Context reaches the constructor.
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
        // Both getLocalUri and getRemoteUri have toString called on them, so neither may be null
        // here.
        EmotionDAO.DBModel m = this.emotionDao.save(new EmotionDAO.DBModel(
                emotion.getLocalUri().toString(),
                emotion.getRemoteUri().toString(),
                emotion.getName(),
                -1L,
                emotion.getFolderId()));
        // The result is rebuilt from the saved model, so it carries the model's id, create time
        // and tag rather than the caller's values.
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

    /**
     * Adds the file to folder id 0 at position -1.
     */
    public long addFile(File file) {
        return addFileToFolder(file, 0, -1);
    }

    /**
     * Returns the id of the existing row when the file is already in this folder; otherwise
     * returns the id of the newly saved row.
     */
    public long addFileToFolder(File file, long folderId, int position) {
        long starNum=-1;
        // 同一文件已在这个文件夹里就不再加一行
        for (EmotionDAO.DBModel old : emotionDao.queryByFolder(folderId)) {
            // Matches on the string form of Uri.fromFile, so only the same path in the same form
            // counts as a duplicate.
            if (old.getLocalUri().equals(Uri.fromFile(file).toString())) {
                return old.getId();
            }
        }
        EmotionDAO.DBModel m = emotionDao.save(new EmotionDAO.DBModel(
                Uri.fromFile(file).toString(), "", file.getName(), -1L, folderId));
        // The relation row is written only for new rows; the early return above leaves relations
        // untouched.
        relationDao.save(folderId, m.getId(), position);
        starNum = m.getId();
        return starNum;
    }

    /**
     * 选表情键盘的文件夹：最近、收藏（folder 0）、制作（其余文件夹里的表情）
     */
    public List<EmotionFolder> getKeyboardFolders() {
        // "Recent" is every row, in queryAll order; "made" is the subset outside the star folder.
        List<Emotion> recent = toEmotions(emotionDao.queryAll());
        List<Emotion> star = toEmotions(emotionDao.queryByFolder(StarManagerFolderImpl.STAR_FOLDER_ID));
        List<Emotion> comb = new ArrayList<>();
        for (Emotion emotion : recent) {
            if (emotion.getFolderId() != StarManagerFolderImpl.STAR_FOLDER_ID) {
                comb.add(emotion);
            }
        }
        List<EmotionFolder> folders = new ArrayList<>();
        // Ids -1 and -2 are synthetic folders. This order fixes the group indexes that
        // EmotionPickFragment uses for its empty hints and for group 0's extra slots.
        folders.add(new EmotionFolder(-1, "最近", recent.size(), recent, 0, 0));
        folders.add(new EmotionFolder(StarManagerFolderImpl.STAR_FOLDER_ID, "收藏", star.size(), star, 0, 1));
        folders.add(new EmotionFolder(-2, "制作", comb.size(), comb, 0, 2));
        return folders;
    }

    private List<Emotion> toEmotions(List<EmotionDAO.DBModel> models) {
        List<Emotion> emotions = new ArrayList<>();
        for (EmotionDAO.DBModel m : models) {
            // Rows saved by addFileToFolder have an empty remote URI string, which parses to an
            // empty Uri.
            emotions.add(new Emotion(m.getId(), m.getName(), Uri.parse(m.getLocalUri()),
                    Uri.parse(m.getRemoteUri()), m.getFolderId(), m.getCreateTime(), m.getTag()));
        }
        return emotions;
    }
}
