/*
 * Binds a KeyboardTabViewModel to a single TextView tab: the name as text, the selected state and
 * a tap handler that goes to the model. The model is registered as observable slot 0, so any
 * property change it reports sets dirty bit 0x1 and schedules a rebind. setKeyboardTabVm also sets
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings rewrites all three view properties
 * whenever either bit is set and a model is present.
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
 * Folder tab of the emotion picker: its name, selected while its group shows.
 */
public class ItemKeyboardTabBindingImpl extends ItemKeyboardTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.TextView b0;

  private long mDirtyFlags = -1L;

  public ItemKeyboardTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemKeyboardTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot is reserved for the tab model.
    super(bindingComponent, root, 1);
    this.b0 = (android.widget.TextView) bindings[0];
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
    // 88 is keyboardTabVm.
    if (88 == variableId) {
      // Casts to KeyboardTabViewModel; an object of another type throws ClassCastException here.
      setKeyboardTabVm((com.torbelor.psmaster.doutu.KeyboardTabViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setKeyboardTabVm(@Nullable com.torbelor.psmaster.doutu.KeyboardTabViewModel keyboardTabVm) {
    // Puts the model in slot 0, replacing any earlier registration, so its notifications reach
    // onFieldChange.
    updateRegistration(0, keyboardTabVm);
    this.mKeyboardTabVm = keyboardTabVm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.keyboardTabVm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any property of the observed view model rebinds the row.
    synchronized (this) {
      // Reuses bit 0x1 instead of a separate bit, and returns true for every slot and field id.
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0x0L;
    }
    final com.torbelor.psmaster.doutu.KeyboardTabViewModel vm = mKeyboardTabVm;
    // Either bit rebinds everything, so a selection change in the model also re-sets the name and
    // listener. A null model leaves the tab as it was.
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      this.b0.setText(vm.getName());
      // Read again on every pass, so a property change that flips the model's selection updates
      // the tab's selected state.
      this.b0.setSelected(vm.isSelected());
      this.b0.setOnClickListener(vm::onClick);
    }
  }
}
