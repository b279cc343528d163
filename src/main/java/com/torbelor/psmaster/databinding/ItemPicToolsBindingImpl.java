/*
 * Wires each of five TextViews under a LinearLayout root to a different opener method on a
 * PicToolsViewModel. The vm is a plain variable, not an observed one. Only setVm and invalidateAll
 * set dirty bits, and each resulting executeBindings pass creates a fresh set of listeners that
 * capture the current vm.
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
 * Row of tool buttons on the meme feed; each opens one tool screen.
 */
public class ItemPicToolsBindingImpl extends ItemPicToolsBinding {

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
  @NonNull
  private final android.widget.TextView b4;
  @NonNull
  private final android.widget.TextView b5;

  /**
   * Bit 0x1 is a new vm and 0x2 is invalidateAll. No bit exists for property changes because
   * nothing is observed.
   */
  private long mDirtyFlags = -1L;

  public ItemPicToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six views are mapped: the root layout at 0 and the five buttons at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemPicToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local fields are declared, which is why setVm has no updateRegistration call and
    // onFieldChange always returns false.
    super(bindingComponent, root, 0);
    this.b0 = (android.widget.LinearLayout) bindings[0];
    this.b0.setTag(null);
    this.b1 = (android.widget.TextView) bindings[1];
    this.b1.setTag(null);
    this.b2 = (android.widget.TextView) bindings[2];
    this.b2.setTag(null);
    this.b3 = (android.widget.TextView) bindings[3];
    this.b3.setTag(null);
    this.b4 = (android.widget.TextView) bindings[4];
    this.b4.setTag(null);
    this.b5 = (android.widget.TextView) bindings[5];
    this.b5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 falls inside the 0x3 mask, so the first pass after construction attaches listeners
      // once a vm is present.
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
    // 174 is vm.
    if (174 == variableId) {
      setVm((com.torbelor.psmaster.doutu.PicToolsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.torbelor.psmaster.doutu.PicToolsViewModel vm) {
    // Only stores the vm and flags it. Nothing listens to the vm's own changes.
    this.mVm = vm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The take-and-clear under the lock makes hasPendingBindings false until the next setVm or
      // invalidateAll.
      mDirtyFlags = 0x0L;
    }
    final com.torbelor.psmaster.doutu.PicToolsViewModel vm = mVm;
    // Mask 0x3 covers both bits, so every dirty pass qualifies. Listeners are attached only when a
    // vm exists.
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      // Each listener captures the vm read above. Replacing the vm takes effect when setVm's
      // rebind creates new listeners.
      b1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          vm.openCombCustomLocal(v);
        }
      });
      b2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          vm.openEditFace(v);
        }
      });
      b3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          vm.openLotsPicOneClick(v);
        }
      });
      b4.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          vm.openAnimateText(v);
        }
      });
      b5.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          vm.openTextEmotion(v);
        }
      });
    }
  }
}
