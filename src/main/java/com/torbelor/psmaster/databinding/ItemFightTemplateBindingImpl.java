/*
 * Sizes a template cell from a FightTemplateViewModel and sends taps on the cell to the model's
 * onClick. Only the image size and the root click listener are written here. The play button and
 * progress bar are passed up to the base class's public fields and left as inflated. The model is
 * not observed, so changes need setFightTemplateVm or invalidateAll to show.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.android.databinding.library.baseAdapters.BR;

/**
 * One template cell of the meme feed; a tap opens the caption screen.
 */
public class ItemFightTemplateBindingImpl extends ItemFightTemplateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.FrameLayout b0;
  @NonNull
  private final com.facebook.drawee.view.SimpleDraweeView b1;
  @NonNull
  private final android.widget.ImageView b2;
  @NonNull
  private final android.widget.ProgressBar b3;

  /**
   * The constructor's invalidateAll turns -1 into 0x2, and setFightTemplateVm adds 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemFightTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are four tagged views: 0 is the root FrameLayout, 1 the image, 2 the play button and 3
    // the progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemFightTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The same objects go both to the base class's public fields and to the private fields below.
    super(bindingComponent, root, 0, (com.facebook.drawee.view.SimpleDraweeView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.ProgressBar) bindings[3]);
    this.b0 = (android.widget.FrameLayout) bindings[0];
    this.b0.setTag(null);
    this.b1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
    this.b1.setTag(null);
    this.b2 = (android.widget.ImageView) bindings[2];
    this.b2.setTag(null);
    this.b3 = (android.widget.ProgressBar) bindings[3];
    this.b3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 60 is fightTemplateVm.
    if (60 == variableId) {
      setFightTemplateVm((com.torbelor.psmaster.doutu.FightTemplateViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFightTemplateVm(@Nullable com.torbelor.psmaster.doutu.FightTemplateViewModel fightTemplateVm) {
    this.mFightTemplateVm = fightTemplateVm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fightTemplateVm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0x0L;
    }
    final com.torbelor.psmaster.doutu.FightTemplateViewModel vm = mFightTemplateVm;
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      // Width and height both take getThumbWidth, so the image is square: a thumb width of 240
      // gives a 240 by 240 view. getLayoutParams() must be non-null here, as it is for a view
      // inflated inside a parent layout.
      this.b1.getLayoutParams().width = vm.getThumbWidth();
      this.b1.getLayoutParams().height = vm.getThumbWidth();
      // A new listener is made on each rebind and calls onClick on the model of that bind.
      b0.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          vm.onClick(v);
        }
      });
    }
  }
}
