/*
 * Row contract and helpers for the local_face_image table, whose columns are _id, file, priority
 * and isDel. Marshal turns values into ContentValues, with File encoded through a ColumnAdapter.
 * Factory holds a Creator plus that adapter, and its mapper() returns a Mapper that reads cursor
 * columns by position into the Creator. DeleteLocalFace and InsertLocalFace wrap compiled
 * statements for deleting by id and inserting a file with a priority.
 */
package com.torbelor.model.template.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.ColumnAdapter;
import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightCompiledStatement;

import java.io.File;

public interface LocalFaceImageModel {
  static final class Marshal {
    protected final ContentValues values = new ContentValues();

    private final ColumnAdapter<File, String> fileAdapter;

    Marshal(@Nullable LocalFaceImageModel copy, ColumnAdapter<File, String> fileAdapter) {
      // The adapter must be set before the copy block below, because putFile uses it to encode the
      // path.
      this.fileAdapter = fileAdapter;
      if (copy != null) {
        putId(copy.getId());
        putFile(copy.getFile());
        putPriority(copy.priority());
        putDeleted(copy.isDeleted());
      }
    }

    public ContentValues asContentValues() {
      return values;
    }

    public Marshal putPriority(long priority) {
      values.put("priority", priority);
      return this;
    }

    public Marshal putId(long id) {
      values.put("_id", id);
      return this;
    }

    public Marshal putFile(@NonNull File file) {
      values.put("file", fileAdapter.encode(file));
      return this;
    }

    /**
     * A null flag is stored as SQL NULL, while true and false become 1 and 0, matching the three
     * states Mapper reads back.
     */
    public Marshal putDeleted(Boolean isDeleted) {
      if (isDeleted == null) {
        values.putNull("isDel");
      } else {
        values.put("isDel", isDeleted ? 1 : 0);
      }
      return this;
    }
  }

  static final class Factory<T extends LocalFaceImageModel> {
    public final Creator<T> creator;

    public final ColumnAdapter<File, String> fileAdapter;

    public Factory(Creator<T> creator, ColumnAdapter<File, String> fileAdapter) {
      this.creator = creator;
      this.fileAdapter = fileAdapter;
    }

    public Mapper<T> mapper() {
      return new Mapper<>(this);
    }
  }

  static final class Mapper<T extends LocalFaceImageModel> implements RowMapper<T> {
    private final Factory<T> factory;

    public Mapper(Factory<T> factory) {
      this.factory = factory;
    }

    /**
     * Columns are read by position, so a query used with this mapper must select _id, file,
     * priority, isDel in that order.
     */
    @Override
    public T map(@NonNull Cursor cursor) {
      return factory.creator.create(
              cursor.getLong(0),
          factory.fileAdapter.decode(cursor.getString(1)),
              cursor.getLong(2),
          cursor.isNull(3) ? null : cursor.getInt(3) == 1
      );
    }
  }

  static final class DeleteLocalFace extends SqlDelightCompiledStatement.Delete {
    DeleteLocalFace(SQLiteDatabase database) {
      // The single placeholder is the _id of the row to delete.
      super("local_face_image", database.compileStatement("DELETE FROM local_face_image WHERE _id = ?"));
    }
  }

  static final class InsertLocalFace extends SqlDelightCompiledStatement.Insert {
    InsertLocalFace(SQLiteDatabase database) {
      // Only file and priority are bound, in that order; _id and isDel are not supplied by this
      // statement.
      super("local_face_image", database.compileStatement("INSERT INTO local_face_image (file, priority) VALUES (?, ?)"));
    }
  }

  interface Creator<T extends LocalFaceImageModel> {
    T create(long id, @NonNull File file, long priority, @Nullable Boolean isDeleted);
  }

  long getId();

  @NonNull
  File getFile();

  long priority();

  @Nullable
  Boolean isDeleted();
}
