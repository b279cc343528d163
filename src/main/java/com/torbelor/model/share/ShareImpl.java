/*
 * Shares files and links to QQ and Qzone through the Tencent SDK, to WeChat chats and Moments
 * through IWXAPI, or to other apps through an ACTION_SEND intent. Each public method switches on
 * ShareDest and hands off to a private helper. The BuguaFile paths first copy the file out with
 * fileManager.copyToSdCard, then take the same routes as the File paths. Files sent to QZONE go
 * through shareToQQ with an extra cflag of 1, while links use shareToQzone. Every Tencent listener
 * is empty, so share outcomes are not reported back.
 */
package com.torbelor.model.share;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.torbelor.model.R;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileType;
import com.torbelor.model.util.BitmapUtil;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.model.util.WechatUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

/**
 * <p>将一些文件或者网页分享到不同平台
 */
public class ShareImpl implements IShare {
  private final Application application;
  private final IWXAPI wxApi;
  private final Tencent tencent;
  private final FileManager fileManager;
  /**
   * The Activity is given to the Tencent share calls and to the AlertDialog. The application
   * context serves intents, the package manager and the media scanner.
   */
  private final Activity activity;

  public ShareImpl(FileManager fileManager, Activity activity) {
    this.fileManager = fileManager;
    this.application = activity.getApplication();
    this.activity = activity;
    // One Tencent instance per ShareImpl, created with the application context.
    this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", application);

    // 通过WXAPIFactory工厂，获得IWXAPI的实例
    this.wxApi = WXAPIFactory.createWXAPI(activity.getApplication(), "YOUR_WECHAT_APP_ID");
  }

  /**
   * Used for QZONE. It copies the BuguaFile out, then shares its absolute path as a local image
   * with req_type 5 and cflag 1 through shareToQQ.
   */
  private void shareBuguaFileToQQWithCflag(BuguaFile buguaFile) {
    Bundle params = new Bundle();
    params.putInt("req_type", 5);
    String imagePath = fileManager.copyToSdCard(buguaFile).getAbsolutePath();
    params.putString("imageLocalUrl", imagePath);
    params.putInt("cflag", 1);

    // All three callbacks are empty, so success, error and cancel are ignored.
    tencent.shareToQQ(activity, params, new IUiListener() {
      @Override
      public void onComplete(Object o) {

      }

      @Override
      public void onError(UiError uiError) {

      }

      @Override
      public void onCancel() {

      }
    });
  }

  /**
   * MP4 shares stop here. The file is only passed to MediaScannerConnection for indexing, and no
   * share request is sent.
   */
  private void scanMediaFile(File file, int flag) {
    MediaScannerConnection.scanFile(application,
        new String[] { file.getAbsolutePath() }, null, null);
  }

  /**
   * Sends a link card to a WeChat chat (WXSceneSession). shareWebpageToMoments differs only in its
   * scene.
   */
  private void shareWebpageToWechat(String title, String description,
                                    String targetUrl, String iconPath) {
    WXWebpageObject webpageObject = new WXWebpageObject();
    webpageObject.webpageUrl = targetUrl;

    final WXMediaMessage webpageMessage = new WXMediaMessage(webpageObject);
    webpageMessage.title = title;
    webpageMessage.description = description;

    // 缩略图不能超过32*1024字节
    Bitmap thumbnailBitmap = BitmapFactory.decodeFile(iconPath);

    // 32 * 1024 - 1 is 32767. A bitmap reported as 40000 bytes is scaled with scaleToArea to that
    // limit, while one of exactly 32767 bytes is kept as is.
    if (thumbnailBitmap != null && BitmapUtil.getBitmapByteCount(thumbnailBitmap)  > 32 * 1024 - 1) {
      // 这里设置的比32k略小，所以使用`>`号，而不是`>=`
      thumbnailBitmap = BitmapUtil.scaleToArea(thumbnailBitmap, 32 * 1024 - 1);
    }
    // decodeFile returns null when iconPath cannot be decoded as an image. In that case the
    // message goes out with no thumbnail.
    webpageMessage.thumbData = thumbnailBitmap == null ? null : BitmapUtil.toByteArray(thumbnailBitmap);

    final SendMessageToWX.Req request = new SendMessageToWX.Req();
    // The id is the type prefix plus the current time, for example "webpage123456".
    request.transaction = buildTransactionId("webpage");
    request.message = webpageMessage;
    request.scene = SendMessageToWX.Req.WXSceneSession;

    wxApi.sendReq(request);
  }

  @Override
  public void shareBuguaFile(BuguaFile file, ShareDest dest) {
    // QZONE and QQ both go through QQ image shares; MOMENTS and WECHAT differ only in the scene
    // constant.
    switch (dest) {
      case QZONE: {
        shareBuguaFileToQQWithCflag(file);
        break;
      }
      case QQ: {
        shareBuguaFileToQQ(file);
        break;
      }
      case MOMENTS: {
        shareBuguaFileToWechat(file, SendMessageToWX.Req.WXSceneTimeline);
        break;
      }
      case WECHAT: {
        shareBuguaFileToWechat(file, SendMessageToWX.Req.WXSceneSession);
        break;
      }
      default: {
        shareBuguaFileViaIntent(file, "", "");
      }
    }
  }

  /**
   * Link share to Qzone with req_type 1. iconPath is passed through unchanged as imageUrl.
   */
  private void shareToQzone(String title, String description, String targetUrl, String iconPath) {
    Bundle params = new Bundle();
    params.putInt("req_type", 1);
    params.putString("title", title);
    params.putString("summary", description);
    params.putString("targetUrl", targetUrl);
    params.putString("imageUrl", iconPath);

    tencent.shareToQzone(activity, params, new IUiListener() {
      @Override
      public void onComplete(Object o) {

      }

      @Override
      public void onError(UiError uiError) {

      }

      @Override
      public void onCancel() {

      }
    });
  }

  /**
   * Same request as shareBuguaFileToQQWithCflag, but the given file's path is used directly
   * without copying.
   */
  private void shareFileToQQWithCflag(File file) {
    Bundle params = new Bundle();
    params.putInt("req_type", 5);
    params.putString("imageLocalUrl", file.getAbsolutePath());
    params.putInt("cflag", 1);

    tencent.shareToQQ(activity, params, new IUiListener() {
      @Override
      public void onComplete(Object o) {

      }

      @Override
      public void onError(UiError uiError) {

      }

      @Override
      public void onCancel() {

      }
    });
  }

  @Override
  public void shareFile(File file, ShareDest dest, FileType fileType) {
    // Routes like shareBuguaFile. Here the caller's fileType, not the file itself, picks the
    // WeChat handling.
    switch (dest) {
      case QZONE: {
        shareFileToQQWithCflag(file);
        break;
      }
      case QQ: {
        shareFileToQQ(file);
        break;
      }
      case MOMENTS: {
        shareFileByType(file, SendMessageToWX.Req.WXSceneTimeline, fileType);
        break;
      }
      case WECHAT: {
        shareFileByType(file, SendMessageToWX.Req.WXSceneSession, fileType);
        break;
      }
      default: {
        shareFileViaIntent(file, "", "");
      }
    }
  }

  /**
   * Sends one image to the given WeChat scene. A missing file throws IllegalStateException before
   * any request is built. The thumbnail is decoded from the same path and converted by
   * WechatUtil.toThumbData.
   */
  private void shareImageToWechat(File file, int scene) {
    if (!file.exists()) {
      throw new IllegalStateException("没有找到相应文件");
    }

    WXImageObject wxImageObject = new WXImageObject();
    wxImageObject.setImagePath(file.getAbsolutePath());

    final WXMediaMessage webpageMessage = new WXMediaMessage();
    webpageMessage.mediaObject = wxImageObject;

    Bitmap thumbBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

    webpageMessage.thumbData = WechatUtil.toThumbData(thumbBitmap);

    final SendMessageToWX.Req request = new SendMessageToWX.Req();
    request.transaction = buildTransactionId("img");
    request.message = webpageMessage;
    request.scene = scene;

    wxApi.sendReq(request);
  }

  @Override
  public void shareLink(String targetUrl, String title, String description,
                        String imageUrlOrPath, ShareDest shareDest) {
    // There is no default branch, so a destination other than these four sends nothing.
    switch (shareDest) {
      case QZONE: {
        shareToQzone(title, description, targetUrl, imageUrlOrPath);
        break;
      }
      case QQ: {
        shareToQQ(title, description, targetUrl, imageUrlOrPath);
        break;
      }
      case MOMENTS: {
        shareWebpageToMoments(title, description, targetUrl, imageUrlOrPath);
        break;
      }
      case WECHAT: {
        shareWebpageToWechat(title, description, targetUrl, imageUrlOrPath);
        break;
      }
    }
  }

  private void shareBuguaFileViaIntent(BuguaFile buguaFile, String packageName, String className) {
    File file = fileManager.copyToSdCard(buguaFile);

    Intent intent = new Intent();
    // NEW_TASK is needed because the activity is started from the application context rather than
    // an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(Intent.ACTION_SEND);
    intent.setType("image/*");

    // A class name is applied only together with a package. A package alone narrows the target,
    // and both empty leaves the intent open.
    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
      intent.setClassName(packageName, className);
    } else if (!TextUtils.isEmpty(packageName)) {
      intent.setPackage(packageName);
    }
    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

    // resolveActivity is checked before starting; the catch covers a handler that disappears
    // between the check and the start.
    if (intent.resolveActivity(application.getPackageManager()) != null) {
      try {
        application.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Logger.e(e, "Share buguaFile.");
      }
    } else {
      new AlertDialog.Builder(activity)
          .setMessage(R.string.model_no_app)
          .setPositiveButton(R.string.model_ok, null)
          .create().show();
    }
  }

  /**
   * Link share to a QQ chat with req_type 1, using the same keys as shareToQzone.
   */
  private void shareToQQ(String title, String description, String targetUrl, String iconPath) {
    Bundle params = new Bundle();
    params.putInt("req_type", 1);
    params.putString("title", title);
    params.putString("summary", description);
    params.putString("targetUrl", targetUrl);
    params.putString("imageUrl", iconPath);

    tencent.shareToQQ(activity, params, new IUiListener() {
      @Override
      public void onComplete(Object o) {

      }

      @Override
      public void onError(UiError uiError) {

      }

      @Override
      public void onCancel() {

      }
    });
  }

  /**
   * Same as shareBuguaFileViaIntent, but the given file is shared without copying.
   */
  private void shareFileViaIntent(File file, String packageName, String className) {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(Intent.ACTION_SEND);
    intent.setType("image/*");

    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
      intent.setClassName(packageName, className);
    } else if (!TextUtils.isEmpty(packageName)) {
      intent.setPackage(packageName);
    }
    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

    if (intent.resolveActivity(application.getPackageManager()) != null) {
      try {
        application.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Logger.e(e, "Share buguaFile.");
      }
    } else {
      new AlertDialog.Builder(activity)
          .setMessage(R.string.model_no_app)
          .setPositiveButton(R.string.model_ok, null)
          .create().show();
    }
  }

  /**
   * Same as shareBuguaFileToQQWithCflag, but without cflag. The copied file's absolute path is the
   * one sent.
   */
  private void shareBuguaFileToQQ(BuguaFile buguaFile) {
    Bundle params = new Bundle();
    params.putInt("req_type", 5);
    // 注意了，这里用的是copy到sd卡的fulluri
    String imagePath = fileManager.copyToSdCard(buguaFile).getAbsolutePath();
    params.putString("imageLocalUrl", imagePath);

    tencent.shareToQQ(activity, params, new IUiListener() {
      @Override
      public void onComplete(Object o) {

      }

      @Override
      public void onError(UiError uiError) {

      }

      @Override
      public void onCancel() {

      }
    });
  }

  /**
   * QQ image share using the given file's own path, with no copy and no cflag.
   */
  private void shareFileToQQ(File file) {
    Bundle params = new Bundle();
    params.putInt("req_type", 5);
    params.putString("imageLocalUrl", file.getAbsolutePath());

    tencent.shareToQQ(activity, params, new IUiListener() {
      @Override
      public void onComplete(Object o) {

      }

      @Override
      public void onError(UiError uiError) {

      }

      @Override
      public void onCancel() {

      }
    });
  }

  /**
   * Copies the BuguaFile out, then picks the WeChat message form from the BuguaFile's own recorded
   * type. Types without a case here send nothing.
   */
  private void shareBuguaFileToWechat(BuguaFile file, int scene) {
    File copiedFile = fileManager.copyToSdCard(file);

    switch (file.getFileDesc().getFileType()) {
      case GIF: {
        // 只有发给好友时才能以表情形式分享gif
        if (ImageFileUtil.canShareAsEmoji(copiedFile)
            && scene == SendMessageToWX.Req.WXSceneSession) {
          shareEmojiToWechat(copiedFile, scene);
        } else {
          shareImageToWechat(copiedFile, scene);
        }
        break;
      }
      case JPEG:
      case PNG: {
        shareImageToWechat(copiedFile, scene);
        break;
      }
      case MP4: {
        scanMediaFile(copiedFile, scene);
        break;
      }
    }
  }

  /**
   * Same dispatch as shareBuguaFileToWechat, but on the caller-supplied type and the file as
   * given.
   */
  private void shareFileByType(File file, int scene, FileType type) {
    switch (type) {
      case GIF: {
        // 只有发给好友时才能以表情形式分享gif
        if (ImageFileUtil.canShareAsEmoji(file)
            && scene == SendMessageToWX.Req.WXSceneSession) {
          shareEmojiToWechat(file, scene);
        } else {
          shareImageToWechat(file, scene);
        }
        break;
      }
      case JPEG:
      case PNG: {
        shareImageToWechat(file, scene);
        break;
      }
      case MP4: {
        scanMediaFile(file, scene);
        break;
      }
    }
  }

  /**
   * Sends a GIF as a WeChat emoji with fixed title and description. The thumbnail comes from the
   * same file, and the sendReq result is only logged.
   */
  private void shareEmojiToWechat(File file, int scene) {
    WXEmojiObject emojiObject = new WXEmojiObject();
    emojiObject.emojiPath = file.getAbsolutePath();

    final WXMediaMessage emojiMessage = new WXMediaMessage();
    emojiMessage.title = "Emoji Title";
    emojiMessage.description = "Emoji Description";

    Bitmap thumbBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

    emojiMessage.thumbData = WechatUtil.toThumbData(thumbBitmap);

    emojiMessage.mediaObject = emojiObject;

    final SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransactionId("emoji");
    req.message = emojiMessage;
    req.scene = scene;

    boolean result = wxApi.sendReq(req);

    Logger.t("ShareImpl").d("Share gif to wx result: " + result);
  }

  /**
   * Makes a request id from the type and the current time in milliseconds. For example, "img" with
   * time 123456 gives "img123456", and a null type gives just "123456".
   */
  private String buildTransactionId(String type) {
    return (type == null) ? String.valueOf(System.currentTimeMillis())
        : type + System.currentTimeMillis();
  }

  /**
   * Same as shareWebpageToWechat, including the thumbnail rule, but always sent to Moments
   * (WXSceneTimeline).
   */
  private void shareWebpageToMoments(String title, String description,
                                     String targetUrl, String iconPath) {
    WXWebpageObject webpageObject = new WXWebpageObject();
    webpageObject.webpageUrl = targetUrl;

    final WXMediaMessage webpageMessage = new WXMediaMessage(webpageObject);
    webpageMessage.title = title;
    webpageMessage.description = description;

    // 缩略图不能超过32*1024字节
    Bitmap thumbnailBitmap = BitmapFactory.decodeFile(iconPath);

    if (thumbnailBitmap != null && BitmapUtil.getBitmapByteCount(thumbnailBitmap)  > 32 * 1024 - 1) {
      // 这里设置的比32k略小，所以使用`>`号，而不是`>=`
      thumbnailBitmap = BitmapUtil.scaleToArea(thumbnailBitmap, 32 * 1024 - 1);
    }
    webpageMessage.thumbData = thumbnailBitmap == null ? null : BitmapUtil.toByteArray(thumbnailBitmap);

    final SendMessageToWX.Req request = new SendMessageToWX.Req();
    request.transaction = buildTransactionId("webpage");
    request.message = webpageMessage;
    request.scene = SendMessageToWX.Req.WXSceneTimeline;

    wxApi.sendReq(request);
  }
}
