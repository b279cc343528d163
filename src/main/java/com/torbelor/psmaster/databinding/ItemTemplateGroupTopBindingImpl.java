/*
 * Binds a group-top row in which two text views under a linear layout show the announcement and
 * update texts, each with its own visibility. No local fields are registered, so changes inside
 * the view model reach the views only after setTemplateGroupTopVm or invalidateAll runs again.
 * executeBindings reads and clears the dirty bits under the object lock before touching any view.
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
 * Top of a template group: its announcement and update line.
 */
public class ItemTemplateGroupTopBindingImpl extends ItemTemplateGroupTopBinding {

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

  /**
   * Two bits: 0x1 for a new view model and 0x2 for a full invalidation; the rebind mask 0x3 covers
   * both.
   */
  private long mDirtyFlags = -1L;

  public ItemTemplateGroupTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemTemplateGroupTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, which is why onFieldChange returns false.
    super(bindingComponent, root, 0);
    this.b0 = (android.widget.LinearLayout) bindings[0];
    this.b0.setTag(null);
    this.b1 = (android.widget.TextView) bindings[1];
    this.b1.setTag(null);
    this.b2 = (android.widget.TextView) bindings[2];
    this.b2.setTag(null);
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
    // 149 is templateGroupTopVm.
    if (149 == variableId) {
      setTemplateGroupTopVm((com.torbelor.psmaster.doutu.TemplateGroupTopViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTemplateGroupTopVm(@Nullable com.torbelor.psmaster.doutu.TemplateGroupTopViewModel templateGroupTopVm) {
    // No updateRegistration call is made here, which matches the zero local fields.
    this.mTemplateGroupTopVm = templateGroupTopVm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.templateGroupTopVm);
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
    final com.torbelor.psmaster.doutu.TemplateGroupTopViewModel vm = mTemplateGroupTopVm;
    // With no dirty bit or a null view model, text and visibility stay unchanged. For example,
    // invalidateAll sets 0x2, and 0x2 & 0x3 is nonzero, so both lines are rebound.
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      this.b1.setText(vm.getAnnounceText());
      // Visibility values go straight to View.setVisibility, so the getters must return VISIBLE,
      // INVISIBLE or GONE.
      this.b1.setVisibility(vm.getAnnounceVisibility());
      this.b2.setText(vm.getUpdateText());
      this.b2.setVisibility(vm.getUpdateVisibility());
    }
  }
}
