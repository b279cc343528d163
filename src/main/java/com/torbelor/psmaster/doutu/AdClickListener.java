/*
 * Forwards a click on the given view to the native ad held in nativeAdInfo.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

class AdClickListener implements View.OnClickListener {
  NativeAdInfo nativeAdInfo;

  @Override
  public void onClick(View v) {
    nativeAdInfo.getNativeAd().onClicked(v);
  }
}
