/*
 * Drives a single root view. setSpaceVm stores the model and sets dirty bit 0x1, invalidateAll
 * sets 0x2, and each requests a rebind. executeBindings then consumes those bits under the
 * instance lock.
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
 * Blank spacer row whose height the view model gives.
 */
public class ItemDoutuSpaceBindingImpl extends ItemDoutuSpaceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.view.View b0;

  /**
   * The constructor's invalidateAll replaces this start value with 0x2 before any binding pass
   * reads it.
   */
  private long mDirtyFlags = -1L;

  public ItemDoutuSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemDoutuSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.b0 = (android.view.View) bindings[0];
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
    // 140 is spaceVm.
    if (140 == variableId) {
      setSpaceVm((com.torbelor.psmaster.doutu.ItemSpaceViewModel) variable);
    } else {
      // Any other id returns false, telling the caller this layout declares no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSpaceVm(@Nullable com.torbelor.psmaster.doutu.ItemSpaceViewModel spaceVm) {
    this.mSpaceVm = spaceVm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.spaceVm);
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
      // Read and clear happen under one lock, so a setSpaceVm arriving mid-pass sets a new bit and
      // triggers another pass.
      mDirtyFlags = 0x0L;
    }
    final com.torbelor.psmaster.doutu.ItemSpaceViewModel vm = mSpaceVm;
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      // The value from getSpanSize() is passed unchanged to setLayoutHeight from the base library.
      // A null model leaves the previous height in place.
      com.torbelor.buguabase.DataBindingAdapters.setLayoutHeight(this.b0, vm.getSpanSize());
    }
  }
}
