/*
 * Binds one LocalFaceTemplateItemViewModel to a single SimpleDraweeView that is also the row root,
 * setting its size, selected state, image and click. Callers set the model through setVm or
 * setVariable, and both record a dirty bit and schedule a rebind. Property changes of the observed
 * model arrive in onFieldChange and do the same. executeBindings later reads and clears the bits
 * under the lock, and it pushes the values onto the view only when a bit is set and a model
 * exists.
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
 * One face template thumb; click selects the template.
 */
public class ItemLocalFaceTemplateBindingImpl extends ItemLocalFaceTemplateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final com.facebook.drawee.view.SimpleDraweeView b0;

  /**
   * Bit 0x1 marks a new model, 0x2 a property change of the observed model and 0x4 a full
   * invalidation; any nonzero value means a bind is pending.
   */
  private long mDirtyFlags = -1L;

  public ItemLocalFaceTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the one bound view, which is the root itself, into index 0 of the array
    // handed to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemLocalFaceTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.b0 = (com.facebook.drawee.view.SimpleDraweeView) bindings[0];
    this.b0.setTag(null);
    setRootTag(root);
    // Sets the full-invalidation bit and schedules a first pass; with no model yet, that pass
    // returns without touching the view.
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
      setVm((com.torbelor.model.template.LocalFaceTemplateItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.torbelor.model.template.LocalFaceTemplateItemViewModel vm) {
    // Observes the new model in local slot 0 and stops observing the old one, so property changes
    // reach onFieldChange with localFieldId 0.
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
    // Only slot 0 is ever registered; returning true tells the base class that the change was
    // taken and a rebind is needed.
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
      // Because the bits are cleared under the lock, a change made while binding sets a fresh bit
      // and triggers another pass instead of being lost.
      mDirtyFlags = 0x0L;
    }
    final com.torbelor.model.template.LocalFaceTemplateItemViewModel vm = mVm;
    // With no model the view keeps whatever it last showed; otherwise any nonzero bit rebinds
    // every property at once.
    if (dirtyFlags == 0 || vm == null) {
      return;
    }
    // Edits the existing layout params in place and sets them back, so the view requests a new
    // layout with the thumb size; for example, a model reporting 120 and 160 yields a 120 by 160
    // pixel view.
    android.view.ViewGroup.LayoutParams params = b0.getLayoutParams();
    params.width = vm.getThumbWidth();
    params.height = vm.getThumbHeight();
    b0.setLayoutParams(params);
    b0.setSelected(vm.isSelected());
    b0.setImageURI(vm.getImageUri());
    // A fresh listener is made on each bind and captures that pass's model, so a click goes to the
    // model bound last.
    b0.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        vm.onClick(v);
      }
    });
  }
}
