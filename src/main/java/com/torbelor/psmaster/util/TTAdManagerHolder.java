/*
 * Initializes the bytedance ad SDK once per process and hands out its ad manager. init has to run
 * before getAdManager, which throws until the static flag is set.
 */
package com.torbelor.psmaster.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
  /**
   * Set after the first init call that has a non-null context; it is never cleared.
   */
  private static boolean sInit;

  public static TTAdManager getAdManager() {
    if (!sInit) {
      throw new RuntimeException("TTAdSdk is not init, please check.");
    }
    return TTAdSdk.getAdManager();
  }

  private static void initSdk(Context context) {
    // Repeated calls are no-ops, and a null context returns without setting the flag, so a later
    // call can still initialize.
    if (sInit || context == null) {
      return;
    }
    try {
      TTAdConfig config = buildConfig(context);
      TTAdSdk.init(context, config);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Reached whether or not TTAdSdk.init threw, since the exception is only printed.
    sInit = true;
  }

  public static void init(Context context) {
    initSdk(context);
  }

  private static TTAdConfig buildConfig(Context context) {
    // Builds the config used for the single init: dark title bar, video in a TextureView, direct
    // downloads on Wi-Fi and 3G, and one process.
    return new TTAdConfig.Builder()
            .appId("YOUR_APP_ID")
            .useTextureView(true) //使用TextureView控件播放视频
            .appName("P图大神")
            .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
            .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)  //允许直接下载的网络状态集合
            .supportMultiProcess(false)//是否支持多进程
            .build();
  }

}
