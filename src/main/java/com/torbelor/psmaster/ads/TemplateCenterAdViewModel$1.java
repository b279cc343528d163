/*
 * Receives loaded ad views and picks one at random for the template-center view model. It then
 * notifies data binding so that getAdView is read again.
 */
package com.torbelor.psmaster.ads;

import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Random;

import rx.functions.Action1;

class TemplateCenterAdViewModel$1 implements Action1<List<View>> {
    TemplateCenterAdViewModel adViewModel;

    @Override
    public void call(List<View> views) {
      Random random = new Random();
      // nextInt(5) gives 0 to 4, capped at the last index. With 3 views, the values 2, 3 and 4 all
      // pick index 2, so index 2 is chosen 3 times in 5. An empty list gives index -1, and get
      // throws.
      int index = Math.min(views.size() - 1, random.nextInt(5));

      adViewModel.adView = views.get(index);
      adViewModel.notifyPropertyChanged(BR.adView);

      Logger.t("模板中心广告").d("TemplateCenterAdViewModel:" + adViewModel);
    }
}
