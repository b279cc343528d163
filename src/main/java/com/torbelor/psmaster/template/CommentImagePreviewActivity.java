/*
 * Shows one image from a URL full screen and lets the user save it to the SD card or share it.
 * onCreate asks the download manager for a high-priority download of url. onContentReady starts a
 * spinner and watches that download task, loading the finished file into the pinch view with Glide
 * once its status is DONE. The save and share handlers act only after that point; both look up the
 * finished file path again through getDownloadedPath. Saving copies the file into a new SD card
 * file, refreshes the gallery and tracks progress in saveStatus. finish stops the task watcher and
 * the spinner.
 */
package com.torbelor.psmaster.template;

import activitystarter.Arg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torbelor.buguabase.webfile.BuguaDownloadTask;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.WebFilePriority;
import com.torbelor.buguabase.webfile.WebFileStatus;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.model.util.FileUtil;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.share.ShareActivityStarter;
import com.torbelor.psmaster.view.PinchImageView;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentImagePreviewActivity extends BaseNoFragmentActivity{
  @Bind(R.id.iv)
  PinchImageView mIv;
  @Bind(R.id.tv)
  TextView mTv;
  @Bind(R.id.loading)
  ViewGroup mLoading;
  @Bind(R.id.progress_bar)
  View mProgressBar;
  @Bind(R.id.done_iv)
  ImageView mDongIv;
  @Arg
  String url;
  @Inject
  FileManager fileManager;
  @Inject
  IBuguaDownloadManager downloadManager;

  /**
   * Set once the download reaches DONE; until then the save and share buttons do nothing.
   */
  private boolean downloaded;
  /**
   * Held so finish can stop watching the download task.
   */
  private Subscription downloadSubscription;
  /**
   * Held so finish can cancel the endless spin.
   */
  private ObjectAnimator progressAnimator;
  // 保存状态。0 未保存 1 正在保存 2 已保存
  private int saveStatus = 0;

  /**
   * Shows the overlay with the done icon, keeps it fully opaque for 1000 ms, then fades it over
   * 500 ms and hides it. The AnimatorSet is built on the first call and reused after that. A call
   * made while it is still running returns early, so repeated taps on save do not restart the
   * animation.
   */
  private void showSavedState() {
    if(loadingAnimatorSet == null) {
      loadingAnimatorSet = new AnimatorSet();
      // Animating alpha from 1 to 1 changes nothing on screen; it only adds a 1000 ms pause before
      // the fade.
      ObjectAnimator appear = ObjectAnimator.ofFloat(mLoading, "alpha", 1, 1);
      appear.setDuration(1000);
      ObjectAnimator disappear = ObjectAnimator.ofFloat(mLoading, "alpha", 1, 0);
      disappear.setDuration(500);
      disappear.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          // Hiding the view after the fade removes it from the layout; the next show call sets it
          // VISIBLE again, and the set restores alpha to 1.
          mLoading.setVisibility(View.GONE);
        }
      });
      loadingAnimatorSet.playSequentially(appear, disappear);
    } else if(loadingAnimatorSet.isRunning()) {
      return;
    }
    mProgressBar.setVisibility(View.INVISIBLE);
    mDongIv.setVisibility(View.VISIBLE);
    mTv.setText("已存到本地");
    mLoading.setVisibility(View.VISIBLE);
    loadingAnimatorSet.start();
  }

  /**
   * Created lazily by showSavedState and reused on later calls.
   */
  private AnimatorSet loadingAnimatorSet;

  /**
   * Switches the overlay from the done icon back to the spinner while a save is in progress.
   */
  private void showDownloading() {
    mProgressBar.setVisibility(View.VISIBLE);
    mDongIv.setVisibility(View.INVISIBLE);
    mTv.setText("下载中...");
    mLoading.setVisibility(View.VISIBLE);
  }

  /**
   * Takes the task for url, drops updates until its status is DONE, maps the task to its file path
   * and emits only the first match. In RxJava 1, first() reports an error if the stream completes
   * before any DONE task arrives, so the save flow then ends in showSaveFailed.
   */
  private Observable<String> getDownloadedPath() {
    return downloadManager.observeTaskByUrl(url)
      .filter(new Func1<BuguaDownloadTask, Boolean>() {
        @Override
        public Boolean call(BuguaDownloadTask task) {
          return task.getStatus() == WebFileStatus.DONE;
        }
      })
      .map(new Func1<BuguaDownloadTask, String>() {
        @Override
        public String call(BuguaDownloadTask task) {
          return task.getFilePath();
        }
      })
      .first();
  }

  @Override
  protected void preInit() {
    // Fills the @Inject fields fileManager and downloadManager from the application component.
    ComponentManager.getInstance().getApplicationComponent().inject(this);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
  }

  @Override
  protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    inflater.inflate(R.layout.activity_comment_image_preview, container);
  }

  /**
   * The subscription stays open and receives every status update for url. Only DONE is acted on,
   * so the loading overlay stays up until the download finishes. Work runs on the io scheduler and
   * results come back on the main thread because they touch views.
   */
  @Override
  public void onContentReady() {
    startProgressRotation();

    downloadSubscription = downloadManager.observeTaskByUrl(url)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Action1<BuguaDownloadTask>() {
        @Override
        public void call(BuguaDownloadTask task) {
          switch (task.getStatus()) {
            case DONE:
              mLoading.setVisibility(View.GONE);
              downloaded = true;

              RequestBuilder<Drawable> requestBuilder = Glide
                .with(getApplicationContext())
                .load(new File(task.getFilePath()));

              // Options are applied before into() so they take effect for this load.
              requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
              requestBuilder.into(mIv);

              break;
            default:
              break;
          }
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          throwable.printStackTrace();
        }
      });
  }

  /**
   * Turns the progress bar once every 1000 ms. A repeat count of -1 makes it repeat forever, and
   * the linear interpolator keeps the speed even where each turn restarts.
   */
  private void startProgressRotation() {
    ObjectAnimator animator = ObjectAnimator.ofFloat(mProgressBar, "rotation", 0, 360);
    animator.setDuration(1000);
    animator.setInterpolator(new LinearInterpolator());
    animator.setRepeatCount(-1);
    progressAnimator = animator;
    animator.start();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.alpha_0_to_1, R.anim.alpha_1_to_0);
    // The download starts here, before the layout is ready, and writes to
    // fileManager.getDownloadFile(url). onContentReady later finds the same task by url.
    downloadManager.createTask(url, WebFilePriority.HIGH, fileManager.getDownloadFile(url), null,
      null, null);
  }

  @Override
  protected void releaseResources() {
  }

  /**
   * Cleanup happens when the activity closes through finish. The transition set after super.finish
   * gives the exit the same fade as the entry.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.alpha_0_to_1, R.anim.alpha_1_to_0);
    if(downloadSubscription != null && !downloadSubscription.isUnsubscribed()) {
      downloadSubscription.unsubscribe();
    }
    if(progressAnimator != null) {
      progressAnimator.cancel();
    }
  }

  @OnClick(R.id.close)
  void onClick() {
    finish();
  }

  @OnClick(R.id.bottom)
  void onBottomClick() {
  }

  // 保存到本地
  @OnClick(R.id.download)
  void onDownloadClick() {
    // saveStatus decides the action: 0 moves to 1 and starts the save; 2 only replays the saved
    // overlay; 1 means a save is already running. For example, two quick taps give one save,
    // because the second tap sees 1 and returns.
    if(!downloaded) return;
    // 从未保存过状态
    if(saveStatus == 0) {
      saveStatus = 1;
    } else if(saveStatus == 2) {
      // 如果已存在了
      showSavedState();
      return;
    } else {
      // 正在保存，无须处理
      return;
    }

    showDownloading();
    // On success the file is copied into the album. Any error goes to showSaveFailed, which puts
    // saveStatus back to 0.
    getDownloadedPath()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Action1<String>() {
        @Override
        public void call(String path) {
          saveImageToAlbum(path);
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          showSaveFailed();
        }
      });
  }

  /**
   * The file type and name come from url, not from the downloaded path. When getFileType returns
   * null the save fails. saveStatus becomes 2 only after both the copy and the gallery notice have
   * finished without an IOException.
   */
  private void saveImageToAlbum(String downloadedImagePath) {
    FileType fileType = ImageFileUtil.getFileType(url);
    if (fileType != null) {
      String imageName = ImageFileUtil.getFileName(url);
      BuguaFileDesc desc = BuguaFileDesc.newBuilder()
        .setFileType(fileType)
        .setFileSource(FileSource.TEMPLATE)
        .setFileDir(FileDir.SD_CARD)
        .setFileName(imageName)
        .build();
      final BuguaFile file = fileManager.createFile(desc);
      try {
        FileManager.copyFile(new File(downloadedImagePath), file.getFile().getAbsoluteFile());
        // 通知图库更新
        ImageFileUtil.notifyGallery(CommentImagePreviewActivity.this,
          file.getFile().getAbsolutePath());
        showSavedState();
        saveStatus = 2;
      } catch (IOException e) {
        e.printStackTrace();
        showSaveFailed();
      }
    } else {
      showSaveFailed();
    }
  }

  /**
   * Resetting saveStatus to 0 lets the next tap try again.
   */
  private void showSaveFailed() {
    mLoading.setVisibility(View.GONE);
    saveStatus = 0;
    showToast("保存失败");
  }

  @OnClick(R.id.share)
  void onShareClick() {
    if(!downloaded) return;

    // Passes the downloaded file's path to the share screen; errors are ignored.
    getDownloadedPath()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Action1<String>() {
        @Override
        public void call(String path) {
          ShareActivityStarter.start(CommentImagePreviewActivity.this, path);
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
        }
      });
  }
}
