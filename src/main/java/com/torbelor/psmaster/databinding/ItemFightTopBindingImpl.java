/*
 * Binds a FightTopViewModel to a row by copying the model's dot visibility onto the second tagged
 * view; nothing else is bound. The model is not observed, so a new value shows only after
 * setFightTopVm or invalidateAll requests a rebind.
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
 * Top row of the meme feed, with a dot for new content.
 */
public class ItemFightTopBindingImpl extends ItemFightTopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout b0;
  @NonNull
  private final android.view.View b1;

  /**
   * -1 lasts only until invalidateAll in the constructor sets 0x2; setFightTopVm adds 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemFightTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are two tagged views: 0 is the root LinearLayout and 1 the plain View whose visibility
    // is bound.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemFightTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.b0 = (android.widget.LinearLayout) bindings[0];
    this.b0.setTag(null);
    this.b1 = (android.view.View) bindings[1];
    this.b1.setTag(null);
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
    // 61 is fightTopVm.
    if (61 == variableId) {
      setFightTopVm((com.torbelor.psmaster.doutu.FightTopViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFightTopVm(@Nullable com.torbelor.psmaster.doutu.FightTopViewModel fightTopVm) {
    this.mFightTopVm = fightTopVm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fightTopVm);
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
      // The flags are copied and reset under the lock, so a setter running meanwhile leaves its
      // bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0x0L;
    }
    final com.torbelor.psmaster.doutu.FightTopViewModel vm = mFightTopVm;
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      // getDotVisibility is passed straight to setVisibility, so it must be VISIBLE, INVISIBLE or
      // GONE.
      this.b1.setVisibility(vm.getDotVisibility());
    }
  }
}
