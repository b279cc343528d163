/*
 * Ways to share content toward a ShareDest: a BuguaFile, a plain File with its FileType, or a link
 * with title, description and image. Every method is marked @WorkerThread.
 */
package com.torbelor.model.share;

import android.support.annotation.WorkerThread;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileType;

import java.io.File;

public interface IShare {
  /**
   * 将文件分享给其他人. 该方法将实现复制到sdcard中
   */
  @WorkerThread
  void shareBuguaFile(BuguaFile file, ShareDest shareDest);

  /**
   * 分享文件
   */
  @WorkerThread
  void shareFile(File file, ShareDest shareDest, FileType fileType);

  /**
   * 分享一个连接
   */
  @WorkerThread
  void shareLink(String targetUrl, String title, String description,
      String imageUrlOrPath, ShareDest shareDest);
}
