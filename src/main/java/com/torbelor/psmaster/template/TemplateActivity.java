/*
 * Shows a swipeable pager of templates, a native ad banner, and an optional timed full-screen ad
 * layer. onCreate fills the launch template, rebuilds the template list from JSON in the
 * "discover_template" preferences, and opens the pager at that template. It requests the banner
 * only after the container's first layout gives its width, and it asks TemplateScreenAdManager
 * whether to run the countdown. Bookmark removals collected through addUnBookmarkId and
 * removeUnBookmarkId are returned to the caller when finish runs, and releaseSubscriptions cancels
 * both the countdown and the ad load.
 */
package com.torbelor.psmaster.template;

import activitystarter.ActivityStarter;
import activitystarter.Arg;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.ad.NativeAdManager;
import com.torbelor.psmaster.ads.TemplateScreenAdManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TemplateActivity extends BaseActivity {
  @Bind(R.id.view_pager) ViewPager mViewPager;
  @Bind(R.id.txt_count_down) TextView txtCountDown;
  @Bind(R.id.dot_ad_loading_1) ImageView dot1;
  @Bind(R.id.dot_ad_loading_2) ImageView dot2;
  @Bind(R.id.dot_ad_loading_3) ImageView dot3;
  @Bind(R.id.screen_ad) View screenAd;
  @Bind(R.id.ad_container) FrameLayout adContainer;

  @Arg DiscoverTemplate template;

  // 在onClose时，通知上一个列表页，这些id的模板，已去掉书签
  private ArrayList<Long> unBookmarkIds = new ArrayList<>();
  /**
   * Stays -1 until the first global layout measures the container, and the ad request waits for
   * that measurement.
   */
  private int adContainerWidth = -1;
  /**
   * getCount and getItem read this list, so it must be assigned before the adapter is attached to
   * the pager.
   */
  private ArrayList<DiscoverTemplate> templates;
  private Subscription countDownSubscription;
  private Subscription adSubscription;

  public void removeUnBookmarkId(long templateId) {
    // The long is boxed to Long, so this removes by value rather than by index, and only the first
    // match, while add allows the same id twice.
    unBookmarkIds.remove(templateId);
  }

  public void addUnBookmarkId(long templateId) {
    unBookmarkIds.add(templateId);
  }

  @Override public void finish() {
    Intent data = new Intent();
    // The ArrayList goes in as a Serializable extra, which the calling screen reads under the
    // "unBookmarkIds" key.
    data.putExtra("unBookmarkIds", unBookmarkIds);

    // 放回去前设置返回参数，不然在startActivityForResult里无法接收
    setResult(RESULT_OK, data);
    super.finish();
  }

  @OnClick({ R.id.btn_skip, R.id.btn_close }) public void onClickListener(View view) {
    if (view.getId() == R.id.btn_skip) {
      hideScreenAd();
      // Skipping counts as one completed showing, the same as when the countdown reaches zero.
      new TemplateScreenAdManager(getApplicationContext()).incrementShowTimes();

      // 取消计时
      unsubscribeCountDown();
    } else if (view.getId() == R.id.btn_close) {
      finish();
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before template is read further down, because it sets template from the saved state
    // or the launch intent.
    ActivityStarter.fill(this, savedInstanceState);

    setContentView(R.layout.activity_template);

    // 加载广告banner
    adContainer.getViewTreeObserver()
      .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            adContainerWidth = adContainer.getWidth();

            // Removing the listener inside its first callback makes the ad request happen once
            // rather than on every later layout pass.
            adContainer.getViewTreeObserver()
              .removeOnGlobalLayoutListener(this);

            NativeAdManager nativeAdManager = new NativeAdManager(getApplication());
            // Asks for one ad sized to the container's width converted to dp, loads it on the io
            // scheduler, and delivers it on the main thread.
            adSubscription = nativeAdManager.loadNativeAds(1,
              SizeUtil.pxToDp(adContainerWidth, getApplicationContext()),
              DiscoverTemplateContract.NativeAdEnum.TEMPLATE_DETAIL)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Action1<List<View>>() {
                  @Override public void call(List<View> views) {
                    // A null or empty result leaves whatever the container already holds.
                    if (views != null && views.size() > 0) {
                      View nativeExpressAdView = views.get(0);
                      adContainer.removeAllViews();
                      adContainer.addView(nativeExpressAdView);
                    }
                  }
                }, new Action1<Throwable>() {

                  @Override public void call(Throwable e) {
                    // A failed load is only logged, and the banner area keeps its current
                    // contents.
                    Logger.e(e, "");
                  }
                });
          }
        });

    SharedPreferences preferences =
      getSharedPreferences("discover_template", Context.MODE_PRIVATE);
    String templatesJson = preferences.getString("data", "");
    Gson gson = ApiService.createGson();
    Type listType = new TypeToken<ArrayList<DiscoverTemplate>>() {
    }.getType();
    templates = gson.fromJson(templatesJson, listType);
    FragmentStatePagerAdapter adapter =
      new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override public int getCount() {
          return templates.size();
        }

        @Override public Fragment getItem(int position) {
          DiscoverTemplate template = templates.get(position);
          return new TemplateFragmentBuilder(template).build();
        }
      };

    // 决定显示哪个模板
    mViewPager.setAdapter(adapter);
    // indexOf finds the launch template in the stored list through DiscoverTemplate's equals.
    mViewPager.setCurrentItem(templates.indexOf(template));

    // 是否显示开屏广告
    TemplateScreenAdManager screenAdManager = new TemplateScreenAdManager(getApplicationContext());
    // When hasShownAd reports true the ad layer is shown and timed. Otherwise the layer is left as
    // the layout defines it and only the show count is increased.
    if (screenAdManager.hasShownAd()) {
      // 倒计时结束后，自动隐藏XML里的开屏广告层
      // 显示加载中的三个圆点
      startCountDown();
    } else {
      screenAdManager.incrementShowTimes();
    }
  }

  private void hideScreenAd() {
    // 在唤起详情页面时，如果触发了广告展示，就在此处隐藏它。
    screenAd.setVisibility(View.GONE);
  }

  /**
   * 取消广告订阅
   */
  private void unsubscribeAdSubscription() {
    // The guard lets this run whether the load never started, has already finished, or was already
    // cancelled.
    if (adSubscription != null && !adSubscription.isUnsubscribed()) {
      adSubscription.unsubscribe();
    }
  }

  private void unsubscribeCountDown() {
    if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
      countDownSubscription.unsubscribe();
    }
  }

  private void startCountDown() {
    screenAd.setVisibility(View.VISIBLE);
    // Ticks 0 to 11 arrive every 500 ms. Even ticks compute 5 − tick/2, so tick 0 shows 5 and tick
    // 8 shows 1. Tick 10, about 5.5 s in, gives 0, hides the layer, and records a showing. Tick 11
    // only moves the dots.
    countDownSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
      .take(12)
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Action1<Long>() {
          @Override public void call(Long aLong) {
            if (aLong == null) {
              return;
            }

            int n = (int) aLong.longValue();
            // Offsets 0, 2 and 1 give the three dots different frames; at n = 0 they show frames
            // 0, 2 and 1, and each tick moves every dot on by one frame.
            setLoadingDot(dot1, n);
            setLoadingDot(dot2, n + 2);
            setLoadingDot(dot3, n + 1);

            if (aLong % 2 == 0) {
              int timer = (int) (5 - Long.valueOf(aLong / 2));
              if (timer > 0) {
                showCountDown(timer);
              } else {
                hideScreenAd();
                // 记录显示过一次
                new TemplateScreenAdManager(getApplicationContext()).incrementShowTimes();
              }
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            // 如果出错，执行骨灰级兜底
            hideScreenAd();
          }
        });
  }

  private void showCountDown(int second) {
    txtCountDown.setText(second + "");
  }

  private void setLoadingDot(ImageView dot, int n) {
    // Ticks start at 0, so n and its offsets are never negative, and n % 3 always hits one of the
    // three cases.
    switch (n % 3) {
      case 0:
        dot.setImageResource(R.drawable.loading_dot_0);
        break;
      case 1:
        dot.setImageResource(R.drawable.loading_dot_1);
        break;
      case 2:
        dot.setImageResource(R.drawable.loading_dot_2);
        break;
    }
  }

  @Override protected void releaseSubscriptions() {
    // Cancels both streams so that neither callback touches views after release.
    unsubscribeCountDown();
    unsubscribeAdSubscription();
  }
}
