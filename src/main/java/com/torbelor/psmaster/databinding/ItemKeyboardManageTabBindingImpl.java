/*
 * Wires the manage button, a single ImageView, to a KeyboardManageTabViewModel so that taps go to
 * the model's onClick. setKeyboardManageTabVm sets dirty bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings clears both bits under lock and installs the listener when a model is present.
 * The model is not observed, so no property change triggers a rebind.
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
 * Manage button after the picker tabs.
 */
public class ItemKeyboardManageTabBindingImpl extends ItemKeyboardManageTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.ImageView b0;

  /**
   * Starts with every bit set, then invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemKeyboardManageTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemKeyboardManageTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.b0 = (android.widget.ImageView) bindings[0];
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
    // Only id 87 is taken. Any other id returns false with no change.
    boolean variableSet = true;
    // 87 is keyboardManageTabVm.
    if (87 == variableId) {
      setKeyboardManageTabVm((com.torbelor.psmaster.doutu.KeyboardManageTabViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setKeyboardManageTabVm(@Nullable com.torbelor.psmaster.doutu.KeyboardManageTabViewModel keyboardManageTabVm) {
    this.mKeyboardManageTabVm = keyboardManageTabVm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding's own keyboardManageTabVm property, separately from
    // rebinding the view.
    notifyPropertyChanged(BR.keyboardManageTabVm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No slots are registered, so nothing from the model requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0x0L;
    }
    final com.torbelor.psmaster.doutu.KeyboardManageTabViewModel vm = mKeyboardManageTabVm;
    // A null model leaves whatever listener the ImageView already had.
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      // The method reference is bound to this model instance, so a later model takes effect only
      // after the next pass replaces the listener.
      this.b0.setOnClickListener(vm::onClick);
    }
  }
}
