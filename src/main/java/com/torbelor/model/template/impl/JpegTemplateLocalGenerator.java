/*
 * Produces a JPEG from a template image. It decodes the source file, copies it into an ARGB_8888
 * bitmap and lets the frame processor add the template items and face images as frame 0. It then
 * writes the result at quality 100 to a new cache file described as a template JPEG. The work is
 * deferred until subscription, and it emits the created file.
 */
package com.torbelor.model.template.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.model.template.ITemplateLocalGenerator;
import com.torbelor.model.template.TemplateFrameProcessor;
import com.torbelor.model.template.model.Template;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;

public class JpegTemplateLocalGenerator implements ITemplateLocalGenerator {
  private final TemplateFrameProcessor frameProcessor;
  private final FileManager fileManager;

  @Inject
  public JpegTemplateLocalGenerator(TemplateFrameProcessor frameProcessor, FileManager manager) {
    this.frameProcessor = frameProcessor;
    this.fileManager = manager;
  }

  @Override
  public Observable<BuguaFile> generate(final Template template, final File file, final Bitmap... faceImages) {
    return Observable.defer(new Func0<Observable<BuguaFile>>() {
      @Override
      public Observable<BuguaFile> call() {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // BitmapFactory returns immutable bitmaps by default, so the copy gives the processor a
        // mutable bitmap of the same size.
        Bitmap noiseBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(noiseBitmap);

        canvas.drawBitmap(bitmap, 0, 0, new Paint());

        // 添加贴纸
        Bitmap avatar = frameProcessor.processFrame(noiseBitmap, 0, template.getItems(), faceImages);
        BuguaFileDesc.Builder builder = BuguaFileDesc.newBuilder();
        builder.setFileSource(FileSource.TEMPLATE);
        builder.setFileDir(FileDir.CACHE);
        builder.setFileType(FileType.JPEG);
        BuguaFile buguaFile = fileManager.createFile(builder.build());

        OutputStream os = null;

        try {
          // 保存文件到本地
          os = new FileOutputStream(buguaFile.getFile());

          avatar.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (FileNotFoundException e) {
          e.printStackTrace();
          // A file that cannot be opened becomes an error emission rather than a thrown exception;
          // the finally block still runs before it returns.
          return Observable.<BuguaFile>error(e);
        } finally {
          // A failure to close is only logged, so the file is still emitted.
          try {
            if (os != null) os.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }

        return Observable.just(buguaFile);
      }
    });
  }
}
