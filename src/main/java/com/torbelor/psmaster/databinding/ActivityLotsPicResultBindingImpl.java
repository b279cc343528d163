/*
 * Binds a layout whose only mapped view is the root LinearLayout, with no variables and no binding
 * expressions. The constructor maps one slot, clears that view's tag and calls invalidateAll. That
 * marks the binding pending and schedules a pass. executeBindings then only resets the dirty
 * flags, which ends the pending state reported by hasPendingBindings.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Sentence result screen: a frame that holds the result fragment.
 */
public class ActivityLotsPicResultBindingImpl extends ActivityLotsPicResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout b0;

  /**
   * All bits set at creation, so the binding reads as pending before the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityLotsPicResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, for the root view at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ActivityLotsPicResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.b0 = (android.widget.LinearLayout) bindings[0];
    // Removes the layout tag that mapBindings used to locate the root.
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
    // Returns false for every id, because the layout declares no variables.
    return false;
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
      // Resetting to zero is all a pass does; afterwards hasPendingBindings returns false until
      // invalidateAll runs again.
      mDirtyFlags = 0x0L;
    }
  }
}
