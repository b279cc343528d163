/*
 * Applies a HorizontalSpaceVm to a single root view by setting that view's layout width to the
 * model's space value, through a shared binding adapter. setVm stores the model and sets dirty bit
 * 0x1; invalidateAll sets bit 0x2. executeBindings clears the bits under lock and writes the width
 * when either bit was set and a model is present. Nothing inside the model is observed.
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
 * Blank column whose width the view model gives.
 */
public class ItemHorizontalSpaceBindingImpl extends ItemHorizontalSpaceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.view.View b0;

  /**
   * Starts at -1 so every bit reads as pending until the constructor's invalidateAll replaces it
   * with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemHorizontalSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemHorizontalSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    // Only id 174 is accepted. Any other id returns false and leaves the binding unchanged, which
    // lets a caller test whether this layout takes the variable.
    boolean variableSet = true;
    // 174 is vm.
    if (174 == variableId) {
      setVm((com.torbelor.psmaster.doutu.HorizontalSpaceVm) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.torbelor.psmaster.doutu.HorizontalSpaceVm vm) {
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
    final com.torbelor.psmaster.doutu.HorizontalSpaceVm vm = mVm;
    // A null model skips the write, so the spacer keeps whatever width it last had.
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      com.torbelor.buguabase.DataBindingAdapters.setLayoutWidth(this.b0, vm.getSpace());
    }
  }
}
