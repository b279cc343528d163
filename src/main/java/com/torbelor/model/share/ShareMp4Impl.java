/*
 * Implements IShare by forwarding each of its three calls, with the same arguments and nothing
 * added before or after, to an injected ShareImpl. That means routing by destination and file type
 * happens entirely in ShareImpl.
 */
package com.torbelor.model.share;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileType;

import java.io.File;

import javax.inject.Inject;

/**
 * 将分享请求交给{@link ShareImpl}处理
 */
public class ShareMp4Impl implements IShare {
  private final ShareImpl shareImpl;

  /**
   * Dagger supplies both arguments, and only shareImpl is kept.
   */
  @Inject
  public ShareMp4Impl(ShareImpl shareImpl, FileManager fileManager) {
    this.shareImpl = shareImpl;
  }

  @Override
  public void shareBuguaFile(BuguaFile file, ShareDest dest) {
    shareImpl.shareBuguaFile(file, dest);
  }

  @Override
  public void shareFile(File file, ShareDest dest, FileType fileType) {
    shareImpl.shareFile(file, dest, fileType);
  }

  /**
   * 分享一个连接
   */
  @Override
  public void shareLink(String targetUrl, String title,
                        String description, String imageUrlOrPath, ShareDest shareDest) {
    shareImpl.shareLink(targetUrl, title, description, imageUrlOrPath, shareDest);
  }
}
