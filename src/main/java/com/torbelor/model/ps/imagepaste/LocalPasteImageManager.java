/*
 * Keeps images chosen for pasting as PNG files in internal storage and indexes them in the
 * local_paste_image table through a SqlBrite-wrapped database. saveBitmap decodes a file, writes a
 * copy through FileManager and ImageFileUtil, then inserts a row stamped with the current time.
 * getRecentImages streams the newest rows and emits again after table changes made through this
 * database. LocalImagePasteDataSourceDelegate turns those rows into paste items. close releases
 * the database.
 */
package com.torbelor.model.ps.imagepaste;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.model.util.ImageFileUtil;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 本地粘贴图片管理。
 */
@SubActivityScope
public class LocalPasteImageManager {
    private final BriteDatabase database;
    private final FileManager fileManager;

    @Inject
    public LocalPasteImageManager(LocalPasteImageDBHelper dbHelper, FileManager fileManager,
            SqlBrite brite) {
        // Query results and change notifications from this wrapper are delivered on the io
        // scheduler.
        database = brite.wrapDatabaseHelper(dbHelper, Schedulers.io());
        this.fileManager = fileManager;
    }

    /**
     * 存储位图到文件，并将文件索引存入数据库。
     */
    public Observable<Void> saveBitmap(final File file) {
        // defer postpones decoding, file creation and the insert until subscription, so nothing is
        // saved if the returned Observable is never subscribed.
        return Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                BuguaFileDesc.Builder builder = BuguaFileDesc.newBuilder();
                builder.setFileDir(FileDir.INTERNAL);
                builder.setFileType(FileType.PNG);
                builder.setFileSource(FileSource.LOCAL_PASTE_IMAGE);
                // The copy is always written as PNG to the internal directory, whatever format the
                // source file had.
                return ImageFileUtil
                        .saveBitmap(bitmap, fileManager.createFile(builder.build()))
                        .map(new Func1<BuguaFile, Void>() {
                            @Override
                            public Void call(BuguaFile buguaFile) {
                                // The row is inserted only after the copy has been written, so
                                // rows refer to saved files. The millisecond timestamp is what
                                // SELECT_RECENT_IMAGES orders by, newest first.
                                database.insert(LocalPasteImage.TABLE_NAME, LocalPasteImage.marshal(null)
                                        .setFile(buguaFile.getFile())
                                        .setTimestamp(System.currentTimeMillis())
                                        .getValues());
                                // Emits a single null per saved image; subscribers learn only of
                                // success or error.
                                return null;
                            }
                        });
            }
        });
    }

    public Observable<List<LocalPasteImage>> getRecentImages() {
        // The argument 8 binds the LIMIT placeholder, so at most the eight newest images are
        // emitted. Naming the table subscribes the query to changes in it.
        return database.createQuery(LocalPasteImage.TABLE_NAME,
                LocalPasteImage.SELECT_RECENT_IMAGES, "8")
                .mapToList(new Func1<Cursor, LocalPasteImage>() {
                    @Override
                    public LocalPasteImage call(Cursor cursor) {
                        // Builds a mapper per row, which reads columns by position as Mapper
                        // defines.
                        return LocalPasteImage.FACTORY.createMapper().map(cursor);
                    }
                });
    }

    public void close() {
        database.close();
    }
}
