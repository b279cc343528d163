/*
 * Maps rows of the SQLite emotion table to DBModel objects and back, using the shared database
 * from DoutuDatabase.get(). onCreate must have run on that database before save or either query,
 * since it creates the table. save picks insert or update by the model's id and writes the new id
 * and creation time back into the same object. Both queries go through the private query helper,
 * which builds one DBModel per cursor row; queryByFolder also reads emotion_folder_relation, which
 * this class does not create.
 */
package com.torbelor.psmaster.doutu;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情表 emotion
 */
public class EmotionDAO implements DaoCreator {
    private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS emotion("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "local_uri TEXT, remote_uri TEXT, name TEXT, tag TEXT, "
            + "folder_id INTEGER, create_time INTEGER)";

    /**
     * Row object whose id, createTime and tag are written only by the enclosing DAO: id and
     * createTime after an insert, all three when a row is read back. A model built with the
     * constructor has createTime 0 and tag null until then.
     */
    public static class DBModel {
        private long id;
        private final String localUri;
        private final String remoteUri;
        private final String name;
        private final long folderId;
        private long createTime;
        private String tag;

        public DBModel(String localUri, String remoteUri, String name, long id, long folderId) {
            this.localUri = localUri;
            this.remoteUri = remoteUri;
            this.name = name;
            this.id = id;
            this.folderId = folderId;
        }

        public long getId() {
            return id;
        }

        public String getLocalUri() {
            return localUri;
        }

        public String getRemoteUri() {
            return remoteUri;
        }

        public String getName() {
            return name;
        }

        public long getFolderId() {
            return folderId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getTag() {
            return tag;
        }
    }

    public EmotionDAO(EmotionUploadManager uploadManager) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * 新表情插入一行，已有 id 的更新那一行；返回存好的记录
     */
    public DBModel save(DBModel model) {
        ContentValues values = new ContentValues();
        values.put("local_uri", model.localUri);
        values.put("remote_uri", model.remoteUri);
        values.put("name", model.name);
        values.put("tag", model.tag);
        values.put("folder_id", model.folderId);
        SQLiteDatabase db = DoutuDatabase.get();
        // An id above zero means the row already exists: a model built with id 0 is inserted, and
        // one read back with id 12 updates row 12. The update leaves create_time alone, so the
        // first creation time survives edits.
        if (model.id > 0) {
            db.update("emotion", values, "_id=?", new String[]{String.valueOf(model.id)});
        } else {
            model.createTime = System.currentTimeMillis();
            values.put("create_time", model.createTime);
            // SQLiteDatabase.insert returns -1 on failure; that value lands in id, and because it
            // is not above zero a later save of this model tries another insert.
            model.id = db.insert("emotion", null, values);
        }
        return model;
    }

    /**
     * 全部表情，新的在前
     */
    public List<DBModel> queryAll() {
        // Rows with equal create_time fall back to _id descending, so of two emotions stamped in
        // the same millisecond the later insert still comes first.
        return query("SELECT * FROM emotion ORDER BY create_time DESC, _id DESC", new String[0]);
    }

    /**
     * 文件夹里的表情，按 priority 排
     */
    public List<DBModel> queryByFolder(long folderId) {
        // Membership comes from emotion_folder_relation rows, not from the emotion's own folder_id
        // column; lower priority sorts first and ties go to the newest relation row. Selecting e.*
        // keeps the column names the helper looks up.
        return query("SELECT e.* FROM emotion e JOIN emotion_folder_relation r ON r.emotion_id = e._id "
                + "WHERE r.folder_id = ? ORDER BY r.priority, r._id DESC", new String[]{String.valueOf(folderId)});
    }

    private List<DBModel> query(String sql, String[] args) {
        List<DBModel> models = new ArrayList<>();
        // Columns are found by name, so any SELECT passed here must return all seven emotion
        // columns or getColumnIndexOrThrow throws IllegalArgumentException; the finally block
        // closes the cursor either way. No rows gives an empty list, never null.
        Cursor c = DoutuDatabase.get().rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                DBModel m = new DBModel(c.getString(c.getColumnIndexOrThrow("local_uri")),
                        c.getString(c.getColumnIndexOrThrow("remote_uri")),
                        c.getString(c.getColumnIndexOrThrow("name")),
                        c.getLong(c.getColumnIndexOrThrow("_id")),
                        c.getLong(c.getColumnIndexOrThrow("folder_id")));
                m.createTime = c.getLong(c.getColumnIndexOrThrow("create_time"));
                m.tag = c.getString(c.getColumnIndexOrThrow("tag"));
                models.add(m);
            }
        } finally {
            c.close();
        }
        return models;
    }
}
