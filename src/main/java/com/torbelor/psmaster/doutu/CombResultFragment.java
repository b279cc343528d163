/*
 * Shows a finished result image or GIF, reports the template's use to the server, and shares the
 * file to QQ, QZone, WeChat or Moments. Each share button first checks the path, then prepares a
 * copy of the file on an IO thread while a loading dialog shows. It hands the copied path back on
 * the main thread to a per-destination action, which calls shareFile. shareFile wraps the path in
 * a BuguaFile described by the injected FileManager and passes it to the injected IShare service,
 * again off the main thread. The @Arg fields are filled from the Bundle keys written by
 * CombResultFragmentBuilder, and dependencies are injected in onAttach. Pending subscriptions are
 * kept in fields and cancelled in onDestroy or when the loading dialog is dismissed.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.orhanobut.logger.Logger;
import com.torbelor.model.dagger.module.ShareModule;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaResponse;
import com.torbelor.model.network.BuguaServerError;
import com.torbelor.model.share.IShare;
import com.torbelor.model.share.ShareDest;
import com.torbelor.model.template.network.ITemplateService;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.payment.RewardActivityStarter;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.sp.UserSp;
import com.torbelor.psmaster.util.SPUtils;
import com.torbelor.psmaster.util.SubscriptionUtil;
import com.torbelor.psmaster.util.TaskUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 结果界面
 */
@FragmentWithArgs
public class CombResultFragment extends UmengBaseFragment {
  /**
   * Used only by shareFile to send the prepared BuguaFile to its destination; assigned during the
   * inject call in onAttach.
   */
  @Inject
  IShare shareService;
  /**
   * Supplies the description stored in each BuguaFile built by shareFile.
   */
  @Inject
  FileManager fileManager;
  @Bind(R.id.image_preview)
  SimpleDraweeView pic;
  /**
   * Package-visible because AdCloseListener hides it directly.
   */
  @Bind(R.id.ad_frame)
  FrameLayout adFrame;
  /**
   * Its text is replaced only when the preview came from animateText.
   */
  @Bind(R.id.save_to_tv)
  TextView saveToTv;

  /**
   * The result on disk; every share path, the size calculation in onViewCreated and the GIF checks
   * read it.
   */
  @Arg
  File resultFile;
  /**
   * Reported to the server in onViewCreated, passed with every statistic, and narrowed to int for
   * the reward screen.
   */
  @Arg
  long templateId;
  @Arg
  StatisticService.PreviewFrom previewFrom;
  /**
   * Chooses which of the two layouts onCreateContent inflates.
   */
  @Arg
  boolean coolResult;

  private Subscription qqSubscription;
  /**
   * Receives the copied file's path from the QQ preparation chain; an empty path and any exception
   * thrown while starting shareFile both end in the same file_not_exist toast.
   */
  private Action1<String> qqResultAction = new Action1<String>() {
    @Override
    public void call(String s) {
      if (!TextUtils.isEmpty(s)) {
        try {
          shareFile(s, ShareDest.QQ);
        } catch (Exception e) {
          Toast.makeText(context, R.string.file_not_exist, Toast.LENGTH_SHORT).show();
        }
      } else {
        Toast.makeText(context, R.string.file_not_exist, Toast.LENGTH_SHORT).show();
      }
    }
  };
  private Subscription saveSubscription;
  private Subscription wechatSubscription;
  private Action1<String> wechatResultAction;
  private Subscription momentsSubscription;
  private Action1<String> momentsResultAction;
  private Subscription qzoneSubscription;
  private Action1<String> qzoneResultAction;
  /**
   * Only the latest shareFile call is kept here; the dialog's dismiss listener does not cancel it,
   * only onDestroy does.
   */
  private Subscription shareSubscription;
  /**
   * Shared as the error handler of all four preparation chains, so a failure while preparing any
   * destination gives the same message.
   */
  private Action1<Throwable> errorAction;

  public CombResultFragment() {
    // Same rule as the QQ handler, with ShareDest.QZONE as the target.
    qzoneResultAction = new Action1<String>() {
      @Override
      public void call(String s) {
        if (!TextUtils.isEmpty(s)) {
          try {
            shareFile(s, ShareDest.QZONE);
          } catch (Exception e) {
            Toast.makeText(context, R.string.file_not_exist, Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(context, R.string.file_not_exist, Toast.LENGTH_SHORT).show();
        }
      }
    };
    // Same handling as the QQ action, sharing to ShareDest.WECHAT.
    wechatResultAction = new Action1<String>() {
      @Override
      public void call(String s) {
        if (!TextUtils.isEmpty(s)) {
          try {
            shareFile(s, ShareDest.WECHAT);
          } catch (Exception e) {
            Toast.makeText(context, R.string.file_not_exist, Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(context, R.string.file_not_exist, Toast.LENGTH_SHORT).show();
        }
      }
    };
    // Same handling as the QQ action, sharing to ShareDest.MOMENTS.
    momentsResultAction = new Action1<String>() {
      @Override
      public void call(String s) {
        if (!TextUtils.isEmpty(s)) {
          try {
            shareFile(s, ShareDest.MOMENTS);
          } catch (Exception e) {
            Toast.makeText(context, R.string.file_not_exist, Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(context, R.string.file_not_exist, Toast.LENGTH_SHORT).show();
        }
      }
    };
    // Closes the dialog that doOnSubscribe opened, so a failed preparation does not leave the
    // screen blocked.
    errorAction = new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        dismissLoadingDialog();
        Toast.makeText(context, "未知错误", Toast.LENGTH_SHORT).show();
      }
    };
  }

  @OnClick(R.id.back_image_btn)
  void back() {
    // finish() only schedules the close, so getActivity() is still usable for the GIF statistic
    // that follows.
    getActivity().finish();
    if (GifHelper.isGif(resultFile)) {
      StatisticService.onGifBack(getActivity(), templateId);
    }
  }

  @OnClick(R.id.cancel_tv)
  void home() {
    // RESULT_OK lets the caller tell this exit apart from back(), which sets no result.
    getActivity().setResult(Activity.RESULT_OK);
    // Broadcasts the stored user on the EventBus before leaving.
    EventBus.getDefault().post(UserSp.getInstance(getActivity()).loadUser());
    getActivity().finish();
    if (GifHelper.isGif(resultFile)) {
      StatisticService.onGifHome(getActivity(), templateId);
    }
  }

  @OnClick(R.id.moment_ibtn)
  void moments() {
    Log.e("Comb", "moments: " + resultFile.getAbsolutePath());
    if (TextUtils.isEmpty(resultFile.getAbsolutePath())) {
      Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
      return;
    }

    // The statistic is recorded before preparation starts, so it counts attempts even if
    // preparation later fails.
    StatisticService.onSendTo(getActivity(), previewFrom, StatisticService.SendTo.moments, templateId);
    hideAllViews();
    // On the IO thread a GIF is re-encoded into a new file from ArchiveUtils with -1 as the last
    // argument, and any other file is used as is. Either way the file is copied through
    // LocalEmotFileProcessor, and the copy's absolute path goes to momentsResultAction.
    momentsSubscription = Observable.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        if (GifHelper.isGif(resultFile)) {
          File file = ArchiveUtils.newGifFile();
          GifHelper.convertGif(resultFile.getAbsolutePath(), file.getAbsolutePath(), -1);

          return LocalEmotFileProcessor.copyEmotionFile(file.getAbsolutePath(), context).getAbsolutePath();
        } else {
          return LocalEmotFileProcessor.copyEmotionFile(resultFile.getAbsolutePath(), context).getAbsolutePath();
        }
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            showLoadingDialog(true);
          }
        })
        .subscribe(momentsResultAction, errorAction);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Injection must finish here, before onViewCreated and any click read shareService or
    // fileManager; the result component built from this activity is released again in onDetach.
    ComponentManager.getInstance()
        .obtainResultComponent(
            ComponentManager.getInstance().getApplicationComponent(),
            new ShareModule(getActivity())
        )
        .inject(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // All six chains are cancelled, so no result action runs against a destroyed fragment.
    SubscriptionUtil.unsubscribe(qqSubscription);
    SubscriptionUtil.unsubscribe(qzoneSubscription);
    SubscriptionUtil.unsubscribe(wechatSubscription);
    SubscriptionUtil.unsubscribe(momentsSubscription);
    SubscriptionUtil.unsubscribe(saveSubscription);
    SubscriptionUtil.unsubscribe(shareSubscription);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Pairs with the component obtained in onAttach, so the next attach builds a new one for its
    // own activity.
    ComponentManager.getInstance().clearResultComponent();
  }

  @Override
  public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (previewFrom == StatisticService.PreviewFrom.animateText) {
      saveToTv.setText(R.string.comb_saved_to_make);
    }

    Log.e("Comb", "onViewCreated: " + resultFile.getAbsolutePath());

    // pic has no height until the first layout pass, so sizing waits for it.
    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removed first so the sizing and controller setup run only once, even though later
        // layouts would fire the listener again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // 按预览控件的高度等比缩放图片
        int containerHeight = pic.getHeight();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image's dimensions into options without decoding any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(resultFile.getAbsolutePath(), options);
        // The longer side is fitted to the container height: with a height of 600 and a 400x800
        // image, scale = 600/800 = 0.75, giving 300x600; a 1000x500 image gives scale 0.6 and
        // 600x300.
        float scale = (float) containerHeight / Math.max(options.outHeight, options.outWidth);
        int finalWidth = (int) (options.outWidth * scale);
        int finalHeight = (int) (options.outHeight * scale);

        // The cast requires pic's parent to be a LinearLayout in whichever layout onCreateContent
        // inflated.
        LinearLayout.LayoutParams imageViewLayoutParams = (LinearLayout.LayoutParams) pic.getLayoutParams();
        imageViewLayoutParams.width = finalWidth;
        imageViewLayoutParams.height = finalHeight;
        pic.setLayoutParams(imageViewLayoutParams);

        // Loads the result through a file URI; with autoplay enabled, a GIF result animates as
        // soon as it is shown.
        ImageRequest request =
            ImageRequest.fromUri(new Uri.Builder().scheme("file").path(resultFile.getAbsolutePath()).build());

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setImageRequest(request);
        controllerBuilder.setAutoPlayAnimations(true);
        AbstractDraweeController controller = controllerBuilder.build();
        pic.setController(controller);
      }
    });

    // Reports that the template was used; the outcome only reaches the log.
    ApiService.getInstance(getContext())
        .getService(ITemplateService.class)
        .postTemplateUse(templateId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<BuguaResponse>() {
          @Override
          public void call(BuguaResponse buguaResponse) {
            if (!buguaResponse.isSuccess()) {
              // An exception thrown inside onNext is routed by RxJava to the error action below,
              // so a failed report is logged the same way as a network error.
              throw new BuguaServerError(buguaResponse.getMessage());
            }
            Logger.t("做表情模板汇报").d("汇报成功：" + templateId);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            Logger.t("做表情模板汇报").e(throwable, "");
          }
        });

    //每日任务
    String combTaskType = SPUtils.getInstance(getActivity()).getString("TASK_TYPE");
    String combAccountId = SPUtils.getInstance(getActivity()).getString("ACCOUNT_ID");
    if(TaskUtils.shouldFinishTask(combTaskType, combAccountId)){
      String combTaskId = SPUtils.getInstance(getActivity()).getString("TASK_ID");
      TaskUtils.finishTask(getActivity(), combTaskId, combAccountId);
    }
  }

  @OnClick(R.id.qzone_ibtn)
  void qZone() {
    if (TextUtils.isEmpty(resultFile.getAbsolutePath())) {
      Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
      return;
    }
    // Same order as moments: record the statistic, then prepare and share.
    StatisticService.onSendTo(getActivity(), previewFrom, StatisticService.SendTo.qzone, templateId);
    hideAllViews();
    // Preparation is the same as for moments, including -1 for GIFs, and the result goes to
    // qzoneResultAction.
    qzoneSubscription = Observable.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        if (GifHelper.isGif(resultFile)) {
          File file = ArchiveUtils.newGifFile();
          GifHelper.convertGif(resultFile.getAbsolutePath(), file.getAbsolutePath(), -1);

          return LocalEmotFileProcessor.copyEmotionFile(file.getAbsolutePath(), context).getAbsolutePath();
        } else {
          return LocalEmotFileProcessor.copyEmotionFile(resultFile.getAbsolutePath(), context).getAbsolutePath();
        }
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
      @Override
      public void call() {
        showLoadingDialog(true);
      }
    }).subscribe(qzoneResultAction, errorAction);
  }

  @OnClick(R.id.qq_toggle_btn)
  void qq() {
    PackageManager packageManager = context.getPackageManager();
    Intent test = new Intent(Intent.ACTION_SEND);
    test.setType("image/*");
    List<ResolveInfo> queryIntentActivities =
        packageManager.queryIntentActivities(
            test,
            PackageManager.GET_RESOLVED_FILTER
        );

    // Set when any resolved activity belongs to the QQ package; the loop only yields true or
    // false, so duplicate matches make no difference.
    boolean hasQQ = false;
    for (ResolveInfo resolveInfo : queryIntentActivities) {
      // QQ
      if (resolveInfo.activityInfo.packageName.equals("com.tencent.mobileqq")) {
        hasQQ = true;
      }
    }
    if (TextUtils.isEmpty(resultFile.getAbsolutePath())) {
      Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
      return;
    }
    // Unlike the other buttons, this path records no statistic; the file goes through
    // ShareHelper.prepareShareFile for QQ before being copied.
    if (hasQQ) {
      qqSubscription = Observable.fromCallable(new Callable<String>() {
        @Override
        public String call() throws Exception {
          return LocalEmotFileProcessor.copyEmotionFile(
              ShareHelper.prepareShareFile(ShareHelper.SendToEnum.QQ, resultFile.getAbsolutePath(), true),
              context
          ).getAbsolutePath();
        }
      })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe(new Action0() {
            @Override
            public void call() {
              showLoadingDialog(true);
            }
          })
          .subscribe(qqResultAction, errorAction);
    } else {
      Toast.makeText(context, "没有安装QQ", Toast.LENGTH_SHORT).show();
    }
  }

  @OnClick(R.id.reward_btn)
  void reward() {
    // The cast keeps only the low 32 bits of templateId; the two empty strings are passed through
    // unchanged.
    startActivity(RewardActivityStarter.getIntent(getActivity(), (int) templateId, "", ""));
  }

  @OnClick(R.id.wechat_ibtn)
  void weChat() {
    //分享功能
    if (TextUtils.isEmpty(resultFile.getAbsolutePath())) {
      Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
      return;
    }

    // The order matches the other buttons: check the path, record the statistic, then prepare on
    // IO.
    StatisticService.onSendTo(getActivity(), previewFrom, StatisticService.SendTo.wx, templateId);
    hideAllViews();
    wechatSubscription = Observable
        .fromCallable(new Callable<String>() {
          @Override
          public String call() throws Exception {
            if (GifHelper.isGif(resultFile)) {
              File file = ArchiveUtils.newGifFile();
              // WeChat passes 0 as the last argument, where moments and QZone pass -1.
              GifHelper.convertGif(resultFile.getAbsolutePath(), file.getAbsolutePath(), 0);

              return LocalEmotFileProcessor.copyEmotionFile(file.getAbsolutePath(), context).getAbsolutePath();
            } else {
              return LocalEmotFileProcessor.copyEmotionFile(resultFile.getAbsolutePath(), context).getAbsolutePath();
            }
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            showLoadingDialog(true);
          }
        })
        .subscribe(wechatResultAction, errorAction);
  }

  @Override
  protected LoadingDialogFragment.OnDismissListener getDismissListener() {
    // Dismissing the dialog cancels the five preparation chains, so a pending preparation is
    // dropped and its result action never runs. shareSubscription is left running.
    return new LoadingDialogFragment.OnDismissListener() {
      @Override
      public void onDismiss() {
        SubscriptionUtil.unsubscribe(qqSubscription);
        SubscriptionUtil.unsubscribe(qzoneSubscription);
        SubscriptionUtil.unsubscribe(wechatSubscription);
        SubscriptionUtil.unsubscribe(momentsSubscription);
        SubscriptionUtil.unsubscribe(saveSubscription);
      }
    };
  }

  @Override
  protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Both layouts must contain every view bound and clicked above, since either may be inflated.
    if (coolResult) {
      inflater.inflate(R.layout.fragment_comb_cool_result, container);
    } else {
      inflater.inflate(R.layout.fragment_comb_result, container);
    }
  }

  private void shareFile(final String path, final ShareDest dest) {
    showLoadingDialog(false);
    // defer builds the BuguaFile only at subscription time, on the IO thread, so describeFile does
    // not run on the main thread.
    shareSubscription = Observable.defer(new Func0<Observable<BuguaFile>>() {

      @Override
      public Observable<BuguaFile> call() {
        File file = new File(path);
        BuguaFile.Builder builder = BuguaFile.newBuilder();
        builder.setFile(file);
        builder.setFileDesc(fileManager.describeFile(file));
        return Observable.just(builder.build());
      }
    })
        .map(new Func1<BuguaFile, BuguaFile>() {
          @Override
          public BuguaFile call(BuguaFile buguaFile) {
            Log.e("asd", "call: " + buguaFile.getFile().exists());
            // Sharing runs inside map on the IO thread; any exception it throws reaches the error
            // action, which shows share_failed.
            shareService.shareBuguaFile(buguaFile, dest);
            return buguaFile;
          }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<BuguaFile>() {
          @Override
          public void call(BuguaFile buguaFile) {
            // On success the only visible step is closing the dialog opened at the start of
            // shareFile.
            dismissLoadingDialog();
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            dismissLoadingDialog();
            showToastRes(R.string.share_failed);
            Logger.e(throwable, "");
          }
        });
  }

  private void hideAllViews() {
  }
}
