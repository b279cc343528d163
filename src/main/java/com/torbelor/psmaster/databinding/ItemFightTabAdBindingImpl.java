/*
 * Hosts a view supplied by a DoutuTabAdViewModel inside a FrameLayout. On each rebind the frame is
 * emptied, and the model's view, if there is one, is detached from its current parent and added.
 * This keeps at most that one child in the frame. The model is not observed, so a new view appears
 * only after setVm or invalidateAll.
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
 * Tab ad row of the meme feed: holds the ad view once loaded.
 */
public class ItemFightTabAdBindingImpl extends ItemFightTabAdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.FrameLayout b0;

  /**
   * Replaced by 0x2 in the constructor's invalidateAll; setVm adds 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemFightTabAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemFightTabAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.b0 = (android.widget.FrameLayout) bindings[0];
    this.b0.setTag(null);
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
    // 174 is vm.
    if (174 == variableId) {
      setVm((com.torbelor.psmaster.doutu.DoutuTabAdViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.torbelor.psmaster.doutu.DoutuTabAdViewModel vm) {
    this.mVm = vm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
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
    final com.torbelor.psmaster.doutu.DoutuTabAdViewModel vm = mVm;
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      // Emptying first means a view already in this frame is detached here, so the parent check
      // below finds no parent and the view is added back once.
      this.b0.removeAllViews();
      // A null view leaves the frame empty.
      if (vm.getView() != null) {
        // Android lets a view have only one parent, and addView throws IllegalStateException for a
        // child still attached elsewhere.
        if (vm.getView().getParent() instanceof android.view.ViewGroup) {
          ((android.view.ViewGroup) vm.getView().getParent()).removeView(vm.getView());
        }
        this.b0.addView(vm.getView());
      }
    }
  }
}
