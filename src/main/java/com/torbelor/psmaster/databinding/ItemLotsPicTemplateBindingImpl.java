/*
 * Binds a LotsPicItemViewModel to a single SimpleDraweeView that is also the row root. The setter
 * and observed property changes both set bit 0x1 and request a rebind, and invalidateAll sets 0x2.
 * executeBindings swaps the bits out under the lock. When either bit is set and a model exists, it
 * applies the size, the image and both listeners.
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
 * One generated picture of the sentence grid: a square cell, tap previews, long press opens the detail pager.
 */
public class ItemLotsPicTemplateBindingImpl extends ItemLotsPicTemplateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final com.facebook.drawee.view.SimpleDraweeView b0;

  /**
   * Bit 0x1 marks a new or changed model and 0x2 a full invalidation; any nonzero value means a
   * bind is pending.
   */
  private long mDirtyFlags = -1L;

  public ItemLotsPicTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The single bound view is the root, collected at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemLotsPicTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.b0 = (com.facebook.drawee.view.SimpleDraweeView) bindings[0];
    this.b0.setTag(null);
    setRootTag(root);
    // Sets the invalidation bit so the first pass after a model arrives binds everything.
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
    // 103 is lotsPicOneClickItemVm.
    if (103 == variableId) {
      setLotsPicOneClickItemVm((com.torbelor.psmaster.doutu.LotsPicItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLotsPicOneClickItemVm(@Nullable com.torbelor.psmaster.doutu.LotsPicItemViewModel lotsPicOneClickItemVm) {
    // Moves observation in slot 0 to the new model; null leaves nothing observed.
    updateRegistration(0, lotsPicOneClickItemVm);
    this.mLotsPicOneClickItemVm = lotsPicOneClickItemVm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lotsPicOneClickItemVm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any property of the observed view model rebinds the row.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Resetting inside the lock means changes made during the bind set new bits and schedule
      // another pass.
      mDirtyFlags = 0x0L;
    }
    final com.torbelor.psmaster.doutu.LotsPicItemViewModel vm = mLotsPicOneClickItemVm;
    // A null model skips the bind and leaves the previous picture and listeners on the view.
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      com.torbelor.buguabase.DataBindingAdapters.setLayoutWidth(this.b0, vm.getCellWidth());
      // The height also takes the cell width, so a cell width of 240 yields a 240 by 240 view.
      com.torbelor.buguabase.DataBindingAdapters.setLayoutHeight(this.b0, vm.getCellWidth());
      com.torbelor.buguabase.DataBindingAdapters.setImageUri(this.b0, vm.getPicUri());
      // The listeners are bound to this pass's model, so events reach the model bound last.
      this.b0.setOnClickListener(vm::onClick);
      this.b0.setOnLongClickListener(vm::onLongClick);
    }
  }
}
