/*
 * Loads one template by templateId and shows it in a TemplateFragment, switching between a loading
 * view and a network-error view while it waits. onCreate fills the arguments and injects
 * dependencies before starting the first load, and the reload button starts another load. The
 * current load's subscription is unsubscribed when the activity is destroyed.
 */
package com.torbelor.psmaster.template;

import activitystarter.ActivityStarter;
import activitystarter.Arg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.template.network.ITemplateService;
import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SingleTemplateActivity extends BaseActivity {
  @Bind((R.id.loading)) View mLoadingView;
  @Bind(R.id.network_error) ViewGroup mNetworkErrorView;

  @Inject ApiService apiService;
  /**
   * Filled from the starting intent or saved state by ActivityStarter.fill in onCreate.
   */
  @Arg long templateId;

  private Subscription mTemplateSubscription;

  @OnClick(R.id.reload)
  void onReloadClick() {
    showLoading();
    loadTemplate();
  }

  private void showTemplate(DiscoverTemplate template) {
    mLoadingView.setVisibility(View.GONE);
    TemplateFragment fragment = (TemplateFragment) getSupportFragmentManager()
        .findFragmentById(R.id.content);

    // A fragment is added only when R.id.content is empty; if one already exists, for example
    // after the activity is recreated, it is kept and the newly loaded template is not passed to
    // it.
    if (fragment == null) {
      fragment = new TemplateFragmentBuilder(template).build();
      addFragment(fragment, R.id.content);
    }
  }

  private void showLoading() {
    mNetworkErrorView.setVisibility(View.GONE);
    mLoadingView.setVisibility(View.VISIBLE);
  }

  private void showNetworkError() {
    mLoadingView.setVisibility(View.GONE);
    mNetworkErrorView.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The arguments and injection must be ready before loadTemplate, which reads templateId and
    // apiService.
    ActivityStarter.fill(this, savedInstanceState);
    setContentView(R.layout.activity_single_template);
    ComponentManager.getInstance().getApplicationComponent().inject(this);
    loadTemplate();
  }

  private void loadTemplate() {
    // The request runs on io and its result is handled on the main thread; on success the template
    // is shown, and on any error the retry view is shown.
    mTemplateSubscription = apiService.getService(ITemplateService.class)
        .getTemplate(templateId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<DiscoverTemplate>() {
          @Override
          public void call(DiscoverTemplate discoverTemplate) {
            showTemplate(discoverTemplate);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            showNetworkError();
          }
        });
  }

  @Override
  protected void onDestroy() {
    // Stops a pending load so its callbacks no longer reach views that are being destroyed.
    if (mTemplateSubscription != null) {
      mTemplateSubscription.unsubscribe();
    }
    super.onDestroy();
  }

  @Override
  protected void initViews() {

  }
}
