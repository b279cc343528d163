/*
 * Reads and writes the local_face_image table through a SqlBrite-wrapped helper. The list query is
 * live: it re-emits whenever this BriteDatabase changes that table, so inserts and deletes made
 * here refresh subscribers. Both reads skip rows whose isDel is not 0 and sort by priority
 * descending.
 */
package com.torbelor.model.template.db;

import android.database.Cursor;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.template.model.LocalFaceImage;
import com.torbelor.model.template.model.LocalFaceImageModel;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ActivityScope
public class TemplateDBManager {
  private final BriteDatabase database;

  @Inject
  public TemplateDBManager(TemplateDBHelper templateDBHelper, SqlBrite sqlBrite) {
    // Query notifications from the wrapped database are delivered on the io scheduler.
    this.database = sqlBrite.wrapDatabaseHelper(templateDBHelper, Schedulers.io());
  }

  public Observable<List<LocalFaceImage>> queryLocalFaceImages() {
    return database.createQuery("local_face_image",
        "SELECT *\nFROM local_face_image\nWHERE isDel = 0\nORDER BY priority DESC")
        .mapToList(new Func1<Cursor, LocalFaceImage>() {
          @Override
          public LocalFaceImage call(Cursor cursor) {
            return LocalFaceImage.FACTORY.mapper().map(cursor);
          }
        });
  }

  public long insertLocalFaceImage(File file) {
    LocalFaceImageModel.Marshal marshal = LocalFaceImage.marshal(null);
    marshal.putFile(file);
    // The insert time becomes the priority, so under priority DESC the newest image comes first.
    marshal.putPriority(System.currentTimeMillis());
    return database.insert("local_face_image", marshal.asContentValues());
  }

  public boolean deleteLocalFaceImage(LocalFaceImage img) {
    // True only when at least one row with that id was removed.
    return database.delete("local_face_image",
        "_id = ?", img.getId() + "") > 0;
  }

  public Observable<Boolean> hasLocalFaceImages() {
    return Observable.defer(new Func0<Observable<Boolean>>() {
      @Override
      public Observable<Boolean> call() {
        Cursor cursor =
            database.query("SELECT *\nFROM local_face_image\nWHERE isDel = 0\nORDER BY priority DESC");

        // moveToFirst is false for an empty result, so this is true when any undeleted row exists;
        // defer re-runs the query on each subscription.
        boolean result = cursor.moveToFirst();
        cursor.close();

        return Observable.just(result);
      }
    });
  }
}
