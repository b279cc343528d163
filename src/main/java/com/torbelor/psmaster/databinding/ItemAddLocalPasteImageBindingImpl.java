/*
 * Binds an AddLocalPasteViewModel to a single-view item by giving the root a click listener that
 * calls the model's onClick. setVm observes the model in slot 0 and sets bit 0x1, a property
 * change sets 0x2, and invalidateAll sets 0x4. executeBindings reads only 0x1 and 0x4, so only a
 * new model or a full rebind replaces the listener.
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
 * Binds the item view model to item_add_local_paste_image. Any property change of the view model rebinds the item.
 */
public class ItemAddLocalPasteImageBindingImpl extends ItemAddLocalPasteImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final View root;

  /**
   * All bits start set so hasPendingBindings reports work before the first pass.
   */
  private long mDirtyFlags = -1L;

  public ItemAddLocalPasteImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, index 0, the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemAddLocalPasteImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves observed slot 0 for the view model.
    super(bindingComponent, root, 1);
    this.root = (View) bindings[0];
    this.root.setTag(null);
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
      setVm((com.torbelor.psmaster.smearphoto.AddLocalPasteViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.torbelor.psmaster.smearphoto.AddLocalPasteViewModel vm) {
    // Moves the property listener in slot 0 to the new model; null only removes it. The slot must
    // match the check in onFieldChange.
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
    if (localFieldId == 0) {
      synchronized (this) {
        // Any fieldId sets 0x2 and returns true, which schedules a pass.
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
    final com.torbelor.psmaster.smearphoto.AddLocalPasteViewModel vm = mVm;
    // 0x5 is 0x1 | 0x4; a pass carrying only 0x2 skips this block and leaves the listener as it
    // is.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null model clears the listener, so the item takes no clicks; otherwise the new listener
      // captures the model read in this pass.
      root.setOnClickListener(vm == null ? null : new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          vm.onClick(v);
        }
      });
    }
  }
}
