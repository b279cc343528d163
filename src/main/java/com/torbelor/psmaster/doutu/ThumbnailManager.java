/*
 * Makes cached PNG thumbnails of local image files under the cache directory's thumbnails folder.
 * Each file is named by path hash and size, and an existing file is reused.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.torbelor.model.util.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地缩略图：把本地图片缩成指定大小存进缓存目录，同一张图同一大小只生成一次
 */
public class ThumbnailManager {
  private final File dir;

  public ThumbnailManager(Context context) {
    dir = new File(context.getCacheDir(), "thumbnails");
  }

  /**
   * 只处理 file: 地址；其他地址或生成失败时原样返回
   */
  public Uri getLocalThumbnail(Uri uri, int width, int height) {
    if (!"file".equals(uri.getScheme())) {
      return uri;
    }
    // For example, a path hash of 12345 at 100 by 80 gives 12345_100x80.png.
    File thumbnail = new File(dir, uri.getPath().hashCode() + "_" + width + "x" + height + ".png");
    if (thumbnail.exists()) {
      return Uri.fromFile(thumbnail);
    }
    // 先按 2 的幂缩小解码，再缩放到目标大小
    Bitmap bitmap = BitmapUtil.decodeSampled(uri.getPath(), width, height);
    if (bitmap == null) {
      return uri;
    }
    // Scales exactly to width by height, so the aspect ratio is not preserved.
    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
    // The directory is created only just before the first write.
    dir.mkdirs();
    try (FileOutputStream out = new FileOutputStream(thumbnail)) {
      scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (IOException e) {
      // Removes any partial file so a later call does not find it and return it as a finished
      // thumbnail.
      thumbnail.delete();
      return uri;
    }
    return Uri.fromFile(thumbnail);
  }
}
