/*
 * Builds a new GIF from a template GIF. Every frame is decoded and copied into an ARGB_8888
 * bitmap, and the frame processor draws the template items and face images onto it by frame index.
 * The result goes into a new cache file described as a template GIF. When all source frames share
 * one delay, the frames are encoded through FFmpeg at a rate derived from it; otherwise GifUtil
 * writes them one by one. The work runs only on subscription, on the subscriber's thread.
 */
package com.torbelor.model.template.impl;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bugua.fight.gif.GifUtil;
import com.orhanobut.logger.Logger;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.model.template.ITemplateLocalGenerator;
import com.torbelor.model.template.TemplateFrameProcessor;
import com.torbelor.model.template.model.Template;
import com.torbelor.model.util.FFmpegUtil;

import java.io.File;
import java.util.Arrays;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;

public class GifTemplateLocalGenerator implements ITemplateLocalGenerator {

  private final TemplateFrameProcessor frameProcessor;
  private final FileManager fileManager;
  private final Application application;

  @Inject
  GifTemplateLocalGenerator(TemplateFrameProcessor frameProcessor, FileManager fileManager, Application application) {
    this.frameProcessor = frameProcessor;
    this.fileManager = fileManager;
    this.application = application;
  }

  @Override
  public Observable<BuguaFile> generate(final Template template, final File file,
      final Bitmap... faceImages) {
    return Observable.defer(new Func0<Observable<BuguaFile>>() {
      @Override
      public Observable<BuguaFile> call() {
        GifUtil gifUtil = new GifUtil();

        gifUtil.decode(file.getAbsolutePath());

        int frameCount = gifUtil.getFrameCount();
        Bitmap frame;

        Bitmap frames[] = new Bitmap[frameCount];

        Canvas canvas = new Canvas();
        Paint paint = new Paint();
        Logger.t("GifTemplateLocalGenerator").d("Gif帧数：%d", frameCount);

        // 在每一帧上绘制贴图
        for (int i = 0; i < frameCount; i++) {
          frame = gifUtil.getFrame(i);

          // Each decoded frame is drawn into a fresh, mutable ARGB_8888 bitmap of the same size,
          // and the processor works on that copy.
          frames[i] = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
          canvas.setBitmap(frames[i]);
          canvas.drawBitmap(frame, 0, 0, paint);
          frames[i] = frameProcessor.processFrame(frames[i], i, template.getItems(), faceImages);
        }

        BuguaFileDesc.Builder builder = BuguaFileDesc.newBuilder();
        builder.setFileType(FileType.GIF);
        builder.setFileDir(FileDir.CACHE);
        builder.setFileSource(FileSource.TEMPLATE);
        BuguaFile buguaFile = fileManager.createFile(builder.build());

        // Frame 0's delay is the reference; one differing frame is enough to leave the loop and
        // take the GifUtil path.
        int delay = gifUtil.getDelay(0);
        boolean delaysContAreTheSame = true;

        // 检查各帧延迟是否相同
        for (int i = 0; i < frameCount; i++) {
          if (delay != gifUtil.getDelay(i)) {
            delaysContAreTheSame = false;
            break;
          }
        }

        // 帧延迟相等，使用ffmpeg转码生成gif
        if (delaysContAreTheSame) {
          // getDir with mode 0 returns the app-private ffmpeg directory, creating it if needed,
          // and FFmpegUtil receives it together with the target path.
          String outputPath = application.getDir("ffmpeg", 0).getAbsolutePath();
          // The rate is 1000 divided by the shared delay, so a delay of 100 gives 10.0.
          FFmpegUtil.encodePngFrames(Arrays.asList(frames), outputPath,
              buguaFile.getFile().getAbsolutePath(), 1000.0f / delay);
        } else {
          // 帧延迟不相等，使用GifUtil逐帧生成gif
          gifUtil.start(buguaFile.getFile().getAbsolutePath());

          for (int i = 0; i < frameCount; i++) {
            gifUtil.addFrame(frames[i]);
          }

          gifUtil.finish();
        }

        return Observable.just(buguaFile);
      }
    });
  }
}
