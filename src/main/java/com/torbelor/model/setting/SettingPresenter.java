/*
 * Runs the settings screen. It measures the app cache directory and shows its formatted size,
 * deletes the cache contents on request, and logs out through LoginService. Cache work is mapped
 * on the io scheduler and delivered on the main thread through the view's showProgress and
 * showToast. cacheSize links the two cache paths: updateCacheSize records the last measured total,
 * and clearCache returns early while it is 0. Only the logout subscription is kept, and destroy
 * cancels it.
 */
package com.torbelor.model.setting;

import android.app.Application;

import com.orhanobut.logger.Logger;
import com.torbelor.model.R;
import com.torbelor.model.login.LoginService;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaResponse;
import com.torbelor.model.util.TextUtil;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Settings presenter: measures and clears the app cache directory and logs out. attachView must come
 * before start.
 */
public class SettingPresenter implements SettingContract.Presenter {
  private final Application application;
  private SettingContract.View view;
  /**
   * Byte total from the latest computeSize. It is written inside the io-thread map step and stays
   * 0 until the first measurement finishes, so an early clearCache does nothing.
   */
  private float cacheSize;
  /**
   * Holds only the logout request. The cache observables below are subscribed without being
   * stored.
   */
  private Subscription subscription;
  private ApiService apiService;

  @Inject
  public SettingPresenter(Application application, ApiService apiService) {
    this.application = application;
    this.apiService = apiService;
  }

  /**
   * Wrapping the directory in an Observable lets the recursive file work run on whichever
   * scheduler subscribeOn picks.
   */
  private Observable<File> cacheDirObservable() {
    return Observable.just(application.getCacheDir());
  }

  @Override
  public void start() {
    if (view == null) {
      throw new IllegalStateException("View cannot be null.");
    }

    updateCacheSize();
  }

  @Override
  public void destroy() {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }

  @Override
  public void clearCache() {
    // This skips clearing when nothing was measured yet or the cache was empty at the last
    // measurement.
    if (cacheSize == 0) {
      return;
    }

    view.showProgress(application.getString(R.string.cleaning_cache));

    cacheDirObservable().map(new Func1<File, Boolean>() {
      @Override
      public Boolean call(File cacheDir) {
        return clearDirectory(cacheDir);
      }
    })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Action1<Boolean>() {
        @Override
        public void call(Boolean result) {
          view.showToast(application.getString(R.string.clean_cache_done));
          // The size is re-measured so the view shows what remains after deletion. The Boolean
          // from clearDirectory is not checked before the toast.
          updateCacheSize();
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          Logger.e(throwable, "");

          view.showProgress(application.getString(R.string.size_error));
        }
      });
  }

  /**
   * 退出登录
   */
  @Override
  public void logout2() {
    // Any earlier logout request is cancelled first, so that only the newest one can call back
    // into the view.
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }

    subscription = apiService.getService(LoginService.class).logout("")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<BuguaResponse>() {
          @Override
          public void call(BuguaResponse buguaResponse) {
            // 客户端不用管具体返回的消息
            view.showToast(application.getString(R.string.logout_success));
            view.onLogoutSuccess();
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            view.showToast(application.getString(R.string.logout_fail));
          }
        });
  }

  private void updateCacheSize() {
    // The "calculating" text goes into the same progress slot that later receives the formatted
    // size or the error text.
    view.showProgress(application.getString(R.string.calculationg));

    cacheDirObservable().map(new Func1<File, Float>() {
      @Override
      public Float call(File cacheDir) {
        return computeSize(cacheDir);
      }
    }).map(new Func1<Float, String>() {
      @Override
      public String call(Float size) {
        // The raw byte count is stored before formatting. For example, 3048 bytes sets cacheSize
        // to 3048 and then passes 3048 to TextUtil.formatSize.
        cacheSize = size;

        return TextUtil.formatSize(size);
      }
    }).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Action1<String>() {
        @Override
        public void call(String s) {
          view.showProgress(s);
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          Logger.e(throwable, "");

          view.showProgress(application.getString(R.string.size_error));
        }
      });
  }

  @Override
  public void attachView(SettingContract.View view) {
    this.view = view;
  }

  /**
   * Recursively deletes files under dir. Subdirectories are emptied but not removed, and dir
   * itself stays. An empty directory returns true. Because && short-circuits, once result is false
   * neither delete nor the recursive call runs again.
   */
  private boolean clearDirectory(File dir) {
    File[] files = dir.listFiles();
    boolean result = true;

    // 一旦有删除失败，后面的文件不再处理
    for (File file : files) {
      if (file.isDirectory()) {
        result = result && clearDirectory(file);
      } else {
        result = result && file.delete();
      }
    }

    return result;
  }

  /**
   * Sums file lengths in bytes, recursing into subdirectories. Directory entries add nothing
   * themselves. For example, a 1000-byte file plus a subdirectory holding 2048 bytes gives 3048.
   */
  private float computeSize(File cacheDir) {
    File[] files = cacheDir.listFiles();
    float result = 0;

    for (File file : files) {
      if (file.isDirectory()) {
        result += computeSize(file);
      } else {
        result += file.length();
      }
    }

    return result;
  }
}
