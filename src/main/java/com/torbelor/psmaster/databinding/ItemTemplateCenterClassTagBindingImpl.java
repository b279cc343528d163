/*
 * Drives the root TextView b0 from a TemplateCenterTitleViewModel: its selected state, its title,
 * and a click handler that calls the model's onItemClick. setVm registers the model at slot 0 and
 * sets bit 0x1. Model notifications set 0x2 and invalidateAll sets 0x4. Any set bit makes
 * executeBindings reapply all three.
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
 * One tab in the expanded class grid of the template centre.
 */
public class ItemTemplateCenterClassTagBindingImpl extends ItemTemplateCenterClassTagBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.TextView b0;

  /**
   * -1 leaves every bit set until the constructor's invalidateAll sets 0x4.
   */
  private long mDirtyFlags = -1L;

  public ItemTemplateCenterClassTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemTemplateCenterClassTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.b0 = (android.widget.TextView) bindings[0];
    this.b0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
      setVm((com.torbelor.psmaster.face.TemplateCenterTitleViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.torbelor.psmaster.face.TemplateCenterTitleViewModel vm) {
    // Replacing the registration stops notifications from a previously set model from dirtying
    // this binding.
    updateRegistration(0, vm);
    this.mVm = vm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any field id from the model counts, so one notification rebinds the selection, title and
    // listener together.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0x0L;
    }
    final com.torbelor.psmaster.face.TemplateCenterTitleViewModel vm = mVm;
    // Without a model the view keeps its last selection, text and listener.
    if (dirtyFlags == 0 || vm == null) {
      return;
    }
    b0.setSelected(vm.isSelected());
    b0.setText(vm.getTitle());
    // The listener is recreated on each pass and captures the current model, so a tap goes to the
    // model of the latest pass.
    b0.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        vm.onItemClick(v);
      }
    });
  }
}
