/*
 * Bridges a bytedance reward video to a dhcw app-native ad object. loadRewardVideo requests one
 * vertical reward video and, once it arrives, forwards its show, click, close, completion, skip,
 * reward and error events to the given BDAdvanceBaseAppNative. The singleton keeps the loaded ad
 * in a shared field, so showRewardVideo plays whichever video loaded last and does nothing before
 * any load succeeds.
 */
package com.torbelor.psmaster.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dhcw.sdk.BDAdvanceBaseAppNative;

public class TestPlayVideo {
  /**
   * Created eagerly and shared by both ad paths in BxmManager.
   */
  static TestPlayVideo instance = new TestPlayVideo();
  public static TestPlayVideo getInstance(){
    return instance;
  }
  String codeId="YOUR_CODE_ID";
  /**
   * Set only in bindAdListener; each successful load replaces the previous ad.
   */
  TTRewardVideoAd rewardVideoAd;
  public void loadRewardVideo(Activity activity, BDAdvanceBaseAppNative appNative){
    try {
      // Any Throwable from building or sending the request is caught below and reported as error
      // 0.
      TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
      AdSlot adSlot = new AdSlot.Builder()
          .setCodeId(codeId)
          .setSupportDeepLink(true)
          .setAdCount(1)
          .setRewardAmount(1)//奖励的数量
          .setExpressViewAcceptedSize(500, 500)//期望模板广告view的size,单位dp
          .setImageAcceptedSize(1080, 1920)
          .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向
          .build();


      //请求广告，调用激励视频异步请求接口
      mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
          // The SDK's own error code is passed through unchanged.
          appNative.onError(code);
        }

        //视频资源缓存到本地的回调
        @Override
        public void onRewardVideoCached() {
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd   ad) {
          if (ad == null) {
            // A null ad is reported as error 0, the same code used for exceptions and playback
            // errors.
            appNative.onError(0);
          }else {
            // Listeners are attached before onADLoad so that a show triggered by the load event
            // still reaches appNative.
            bindAdListener(ad,appNative);
            appNative.onADLoad();
          }
        }

      });
    }catch (Throwable throwable){
      // Covers only failures thrown while the request is set up; errors that arrive later come
      // through onError.
      appNative.onError(0);
    }
  }
  private void bindAdListener(TTRewardVideoAd ad, BDAdvanceBaseAppNative appNative) {
    // Stores the ad for showRewardVideo, replacing any earlier one even if it was never shown.
    rewardVideoAd=ad;
    rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

      @Override
      public void onAdShow() {
        appNative.onADShow();
      }

      @Override
      public void onAdVideoBarClick() {
        appNative.onADClick();
      }

      @Override
      public void onAdClose() {
        appNative.onADClose();
      }

      //视频播放完成回调
      @Override
      public void onVideoComplete() {
        appNative.onVideoComplete();
      }

      @Override
      public void onVideoError() {
        // Playback errors carry no code from the SDK, so 0 is reported.
        appNative.onError(0);
      }

      //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
      @Override
      public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        // onReward is called only when rewardVerify is true, regardless of rewardAmount or rewardName.
        if (rewardVerify) {
          appNative.onReward();
        }
      }

      @Override
      public void onSkippedVideo() {
        appNative.onSkipped();
      }
    });

  }
  public void showRewardVideo(Activity activity){
    // With no loaded ad the request is ignored and appNative receives no callback.
    if(rewardVideoAd!=null){
      rewardVideoAd.showRewardVideoAd(activity);
    }
  }
}
