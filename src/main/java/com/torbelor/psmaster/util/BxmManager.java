/*
 * Loads two kinds of dhcw SDK ads, a native render ad and a floating icon ad, into a
 * caller-supplied container. In both, a click callback with renderType 1 asks the shared
 * TestPlayVideo singleton to load a reward video for the SDK ad object, and renderType 2 asks it
 * to show the video loaded earlier. A type 1 click therefore has to come first for a type 2 click
 * to play anything; other render types are ignored.
 */
package com.torbelor.psmaster.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dhcw.sdk.BDAdvanceBaseAppNative;
import com.dhcw.sdk.BDAdvanceFloatIconAd;
import com.dhcw.sdk.BDAdvanceFloatIconListener;
import com.dhcw.sdk.BDAdvanceNativeRenderAd;
import com.dhcw.sdk.BDAdvanceNativeRenderItem;
import com.dhcw.sdk.BDAdvanceNativeRenderListener;
import com.dhcw.sdk.BDAppNativeOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class BxmManager {
  /**
   * Created eagerly when the class loads, so every caller shares one instance.
   */
  private static BxmManager instance = new BxmManager();

  public static BxmManager getInstance() {
    return instance;
  }

  /**
   * The ad string is handed to the SDK unchanged; view is the one view made clickable for the
   * loaded ad.
   */
  public void loadNativeAd(Activity activity, ViewGroup container,View view, String ad){
    BDAdvanceNativeRenderAd nativeRenderAd = new BDAdvanceNativeRenderAd(activity, container, ad);
    nativeRenderAd.setBdAdvanceNativeRenderListener(new BDAdvanceNativeRenderListener() {
      @Override
      public void onLoadAd(List<BDAdvanceNativeRenderItem> list) {

        // Only the first item is used, and get(0) throws if the list is empty.
        BDAdvanceNativeRenderItem item = list.get(0);
        List<View> adViews = new ArrayList<>();
        adViews.add(view);

        // Registering ties the container and the clickable view to the item so the SDK can report
        // shows and clicks.
        item.registerViewForInteraction(container, adViews, new BDAdvanceNativeRenderListener.AdInteractionListener() {
          @Override
          public void onAdClicked(View view) {

          }

          @Override
          public void onAdShow() {

          }

          @Override
          public void onClick(int renderType, String desc) {
            if(renderType == 1){
              // The item is cast so TestPlayVideo can report load, show, reward and error events
              // back to it.
              TestPlayVideo.getInstance().loadRewardVideo(activity,(BDAdvanceBaseAppNative) item);

            }else if(renderType == 2){
              // Plays the reward video cached by an earlier type 1 load.
              TestPlayVideo.getInstance().showRewardVideo(activity);

            }
          }

          @Override
          public void onActivityClosed() {
          }
        });
      }

      @Override
      public void onAdFailed() {

      }
    });
    // 加载原生API请求广告
    nativeRenderAd.loadAD();
  }
  /**
   * Same render-type handling as the native ad, but the float icon ad itself receives the reward
   * video events.
   */
  public void loadFloatIconAd(Activity activity, ViewGroup container,String ad){
    BDAdvanceFloatIconAd floatIconAd=new BDAdvanceFloatIconAd(activity,container,ad);
    floatIconAd.setBdAdvanceFloatIconListener(new BDAdvanceFloatIconListener() {
      @Override
      public void onAdFailed() {

      }

      @Override
      public void onAdShow() {

      }

      @Override
      public void onAdClicked() {

      }

      @Override
      public void onActivityClosed() {

      }
    });
    // Click handling is set on a separate listener from the display events above.
    floatIconAd.setBdAppNativeOnClickListener(new BDAppNativeOnClickListener() {
      @Override
      public void onClick(int renderType, String desc) {
        if(renderType == 1){
          TestPlayVideo.getInstance().loadRewardVideo(activity,floatIconAd);

        }else if(renderType == 2){
          TestPlayVideo.getInstance().showRewardVideo(activity);

        }
      }

      @Override
      public void onActivityClosed() {
      }
    });
    // Both listeners are attached before loading so no callback is missed.
    floatIconAd.loadAd();
  }
}
