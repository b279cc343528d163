package com.torbelor.psmaster.doutu;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * 信息流广告请求。Stand-in for the native feed ad SDK: the ad network is not available here, so
 * every request answers with no fill (an empty list).
 */
public class NativeAdRequestManager {
  private static NativeAdRequestManager instance;

  private NativeAdRequestManager(Context context) {
  }

  public static synchronized NativeAdRequestManager getInstance(Context context) {
    if (instance == null) {
      instance = new NativeAdRequestManager(context.getApplicationContext());
    }
    return instance;
  }

  public Observable<List<NativeAdInfo>> requestAds() {
    return Observable.just(Collections.<NativeAdInfo>emptyList());
  }
}
