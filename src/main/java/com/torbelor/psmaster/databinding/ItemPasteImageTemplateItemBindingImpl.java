/*
 * Binds a PasteItemViewModel to a three-view template item: a clickable root, a SimpleDraweeView
 * for the thumbnail and a ProgressBar for max, progress and visibility. The vm is observed through
 * local field 0. Its notifications and setVm only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under a lock and pushes values into the views.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.DataBindingAdapters;

/**
 * Binds the item view model to item_paste_image_template_item. Any property change of the view model rebinds the item.
 */
public class ItemPasteImageTemplateItemBindingImpl extends ItemPasteImageTemplateItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final View root;
  @NonNull
  private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
  @NonNull
  private final android.widget.ProgressBar mboundView2;

  /**
   * Bit 0x1 is set by setVm, 0x2 by a vm notification and 0x4 by invalidateAll. The -1 initializer
   * never survives construction because invalidateAll runs at the end of the constructor.
   */
  private long mDirtyFlags = -1L;

  public ItemPasteImageTemplateItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 3 sizes the bindings array: root, thumbnail and progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemPasteImageTemplateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared, matching the slot-0 registration in setVm.
    super(bindingComponent, root, 1);
    this.root = (View) bindings[0];
    // Clears the tag that mapBindings used to find the view.
    this.root.setTag(null);
    this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.ProgressBar) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A plain assignment, so earlier bits are discarded. Nonzero is all executeBindings needs to
      // refresh values.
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
      setVm((com.torbelor.psmaster.smearphoto.PasteItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.torbelor.psmaster.smearphoto.PasteItemViewModel vm) {
    // Switches the observed object in slot 0 to the new vm. Null simply ends observation of the
    // old one.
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
    // Every notification from the vm is treated alike: it sets 0x2, and true asks for a rebind.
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
      // The atomic take-and-clear keeps bits set by another thread during binding for a later
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0x0L;
    }
    final com.torbelor.psmaster.smearphoto.PasteItemViewModel vm = mVm;
    // Only 0x1 or 0x4 rebuild the listener. A progress-only update with flags 0x2 gives 0x2 & 0x5
    // = 0 and keeps the current listener, whose captured vm is unchanged.
    if ((dirtyFlags & 0x5L) != 0) {
      // Null vm means no click handling on the root.
      root.setOnClickListener(vm == null ? null : new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          vm.onClick(v);
        }
      });
    }
    // Every dirty pass with a vm rewrites thumbnail, max, progress and visibility. Without a vm
    // the views keep their last values.
    if (dirtyFlags != 0 && vm != null) {
      DataBindingAdapters.setImageUri(mboundView1, vm.getThumbnailUri());
      mboundView2.setMax(vm.getMaxProgress());
      mboundView2.setProgress(vm.getProgressPercent());
      mboundView2.setVisibility(vm.getProgressVisibility());
    }
  }
}
