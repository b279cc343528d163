/*
 * Binds a TemplateCardViewModel to a card row: the title goes into b2, and a tap on the root
 * LinearLayout b0 calls the model's onClick. setTemplateCardVm marks bit 0x1 and invalidateAll
 * marks 0x2, and either bit makes executeBindings apply the model. The model is not observed, so
 * its later changes show only after it is set again or the binding is invalidated.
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
 * A meme template in the search result; a tap opens the caption screen.
 */
public class ItemTemplateCardBindingImpl extends ItemTemplateCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout b0;
  @NonNull
  private final com.facebook.drawee.view.SimpleDraweeView b1;
  @NonNull
  private final android.widget.TextView b2;

  /**
   * -1 marks all bits dirty until the constructor's invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemTemplateCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemTemplateCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] serves twice, as the base class's public image field and as b1 here, so both
    // refer to the same view.
    super(bindingComponent, root, 0, (com.facebook.drawee.view.SimpleDraweeView) bindings[1]);
    this.b0 = (android.widget.LinearLayout) bindings[0];
    this.b0.setTag(null);
    this.b1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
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
    // 148 is templateCardVm.
    if (148 == variableId) {
      setTemplateCardVm((com.torbelor.psmaster.doutu.TemplateCardViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTemplateCardVm(@Nullable com.torbelor.psmaster.doutu.TemplateCardViewModel templateCardVm) {
    this.mTemplateCardVm = templateCardVm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.templateCardVm);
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
      // Reading and clearing under the lock lets a setter called mid-pass leave its bit for the
      // next pass.
      mDirtyFlags = 0x0L;
    }
    final com.torbelor.psmaster.doutu.TemplateCardViewModel vm = mTemplateCardVm;
    // With a null model nothing is written, so the previous title and listener stay in place.
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      this.b2.setText(vm.getTitle());
      // A new listener is created on every pass and captures that pass's model, so taps reach the
      // model from the latest pass that had one.
      b0.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          vm.onClick(v);
        }
      });
    }
  }
}
