/*
 * Creates and migrates the SQLite table that links emotions to folders, with a priority and a
 * folder type per link, and inserts links through DoutuDatabase. The table is unique over
 * (folder_id, emotion_id, folder_type), so save with CONFLICT_REPLACE replaces a matching row
 * instead of adding a second one. onUpgrade creates the table for databases older than version 20.
 * For versions 20 to 27 it rebuilds the table through a temporary copy that sets folder_type to 1
 * on every existing row.
 */
package com.torbelor.psmaster.doutu;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class EmotionFolderRelationDAO implements DaoCreator, DaoUpgrade {

  /**
   * folder_type defaults to MIME's stored value, 1, for rows that do not set it.
   */
  private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
      + "emotion_folder_relation"
      + "("
      + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
      + "folder_id INTEGER, "
      + "emotion_id INTEGER, "
      + "priority INTEGER, "
      + "folder_type INTEGER DEFAULT " + FolderType.MIME.getType() + ", "
      + " UNIQUE(folder_id,emotion_id,folder_type) "
      + ")";

  public static class DBModel {

  }

  public static class QueryModel extends DBModel {

  }

  public interface IFolderRelationSyncListener {

  }

  /**
   * Same columns and unique key as the main table, so renaming the copy produces the current
   * layout.
   */
  private static final String CREATE_TABLE_TMP_SQL = "CREATE TABLE IF NOT EXISTS "
      + "emotion_folder_relation_tmp1"
      + "("
      + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
      + "folder_id INTEGER, "
      + "emotion_id INTEGER, "
      + "priority INTEGER, "
      + "folder_type INTEGER DEFAULT " + FolderType.MIME.getType() + ", "
      + " UNIQUE(folder_id,emotion_id,folder_type) "
      + ")";

  public EmotionFolderRelationDAO(IFolderRelationSyncListener synchronizer) {
  }

  /**
   * Puts an emotion into a folder at the given priority; a repeated pair keeps one row.
   */
  public long save(long folderId, long emotionId, int priority) {
    ContentValues values = new ContentValues();
    values.put("folder_id", folderId);
    values.put("emotion_id", emotionId);
    values.put("priority", priority);
    // folder_type is not set, so the MIME default applies. A REPLACE conflict deletes the old row
    // and inserts a new one with a new _id; the call returns that row id, or -1 on error.
    return DoutuDatabase.get().insertWithOnConflict("emotion_folder_relation", null, values,
        SQLiteDatabase.CONFLICT_REPLACE);
  }

  /**
   * Each constant carries an explicit int for the database, separate from its ordinal.
   */
  public enum FolderType {
    MIME(1),

    FOLLOW(2);

    private final int type;

    FolderType(int type) {
        this.type = type;
    }

    public int getType() {
      return type;
    }
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(CREATE_TABLE_SQL);
  }

  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Example: from version 15 only this block runs and creates the table with folder_type already
    // present; from 24 only the rebuild below runs; from 28 on nothing runs.
    if (oldVersion < 20) {
      db.execSQL(CREATE_TABLE_SQL);
    }

    // 重建表，已有记录的 folder_type 设为 1
    if (oldVersion < 28 && oldVersion >= 20) {
      db.execSQL(CREATE_TABLE_TMP_SQL);

      // _id is copied explicitly, so existing link ids survive the rebuild.
      db.execSQL(
          "INSERT INTO emotion_folder_relation_tmp1 (_id, folder_id, emotion_id, priority, folder_type) SELECT _id, folder_id, emotion_id, priority, 1 FROM emotion_folder_relation");

      // The old table must be dropped before the copy can take its name.
      db.execSQL("DROP TABLE emotion_folder_relation;");

      db.execSQL("ALTER TABLE emotion_folder_relation_tmp1 RENAME TO emotion_folder_relation");
    }
  }
}
