/*
 * Abstract binding for a title bar layout that exposes only the title text and the right corner
 * button. The constructor also receives the content frame, the menu icon and the title container,
 * but does not keep them.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActivityTitleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView rightCornerBtn;

  protected ActivityTitleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, ImageView menu, TextView rightCornerBtn,
      FrameLayout titleContainer, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtTitle = txtTitle;
    this.rightCornerBtn = rightCornerBtn;
  }
}
