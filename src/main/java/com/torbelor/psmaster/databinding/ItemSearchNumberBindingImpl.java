/*
 * Fills a three-text row from a SearchNumberViewModel. Setting the model marks dirty bit 0x1 and a
 * full invalidate marks 0x2. After requestRebind, the base class runs executeBindings, which
 * copies the title, count text and label into b1, b2 and b3. The model is never registered as
 * observable and onFieldChange always returns false, so changes inside it show only after
 * setNumberVm or invalidateAll is called again.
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
 * Count header of a search result: keyword, total and kind.
 */
public class ItemSearchNumberBindingImpl extends ItemSearchNumberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout b0;
  @NonNull
  private final android.widget.TextView b1;
  @NonNull
  private final android.widget.TextView b2;
  @NonNull
  private final android.widget.TextView b3;

  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemSearchNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the layout and returns 4 slots, indexed 0 to 3, which is the order the
    // fields below expect.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemSearchNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.b0 = (android.widget.LinearLayout) bindings[0];
    this.b0.setTag(null);
    this.b1 = (android.widget.TextView) bindings[1];
    this.b1.setTag(null);
    this.b2 = (android.widget.TextView) bindings[2];
    this.b2.setTag(null);
    this.b3 = (android.widget.TextView) bindings[3];
    this.b3.setTag(null);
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
    // 107 is numberVm.
    if (107 == variableId) {
      setNumberVm((com.torbelor.psmaster.doutu.SearchNumberViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNumberVm(@Nullable com.torbelor.psmaster.doutu.SearchNumberViewModel numberVm) {
    this.mNumberVm = numberVm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.numberVm);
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
      // Flags are read and cleared under the same lock the setters use, so a setter called during
      // a pass leaves its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0x0L;
    }
    final com.torbelor.psmaster.doutu.SearchNumberViewModel vm = mNumberVm;
    // Either bit 0x1 (new model) or 0x2 (invalidate) triggers the copy; a null model skips it and
    // writes nothing.
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      this.b1.setText(vm.getTitle());
      this.b2.setText(vm.getCountText());
      this.b3.setText(vm.getLabel());
    }
  }
}
