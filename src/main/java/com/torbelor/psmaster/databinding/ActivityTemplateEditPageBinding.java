/*
 * Base binding type for the template edit page layout. It gives callers public references to the
 * template list, the item list, the result layout, the llTemplates layout and the content frame,
 * and holds the observable ViewModel field that subclasses assign. It also supplies the factory
 * methods that inflate the layout. The constructor receives every view of the layout but stores
 * only these five.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.face.TemplateEditPageActivity;

public abstract class ActivityTemplateEditPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTemplates;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Marked Bindable so that replacing the model can be announced through property notifications;
   * subclasses assign it in setViewModel.
   */
  @Bindable
  protected TemplateEditPageActivity.ViewModel viewModel;

  /**
   * The parameter order matches the order in which the implementation passes slots from its
   * bindings array. _localFieldCount tells ViewDataBinding how many observables may be registered.
   */
  protected ActivityTemplateEditPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainer, ImageView btnBack, ImageView btnBack2,
      TextView btnHome, TextView btnMoments, TextView btnQQ, TextView btnQZone, TextView btnWechat,
      LinearLayout llTemplates, ImageView dotAdLoading1, ImageView dotAdLoading2,
      ImageView dotAdLoading3, View generatingAdBg, FrameLayout generatingAdContainer,
      TextView hintSaved, RecyclerView rvTemplates, LinearLayout llResult, RecyclerView rvItems,
      FrameLayout itemsContainer, TextView priceClearSy, SimpleDraweeView result,
      FrameLayout resultView, FrameLayout flContent, LinearLayout tvQushuiyin,
      TextView txtAdGenerating, TextView videoClearSy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTemplates = llTemplates;
    this.rvTemplates = rvTemplates;
    this.llResult = llResult;
    this.rvItems = rvItems;
    this.flContent = flContent;
  }

  public abstract void setViewModel(@Nullable TemplateEditPageActivity.ViewModel viewModel);

  @NonNull
  public static ActivityTemplateEditPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTemplateEditPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_template_edit_page and returns the binding created for it.
    // The cast relies on that layout producing this binding type.
    return (ActivityTemplateEditPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_template_edit_page, root, attachToRoot, component);
  }
}
