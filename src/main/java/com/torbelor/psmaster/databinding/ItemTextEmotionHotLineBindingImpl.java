/*
 * Binds one text view to a hot-line view model. The click listener is installed once in the
 * constructor and looks up the current view model when clicked, while executeBindings copies only
 * the text. No local fields are observed, so the text changes only after a new setHotLineVm or
 * invalidateAll.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.doutu.HotLineViewModel;

public class ItemTextEmotionHotLineBindingImpl extends ItemTextEmotionHotLineBinding {
  @NonNull
  private final TextView mboundView0;
  /**
   * Bit 0x1 means a new view model and 0x2 a full invalidation.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTextEmotionHotLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ItemTextEmotionHotLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView0.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A click before any view model is set, or after null is set, does nothing.
        if (hotLineVm != null) {
          hotLineVm.onClick(v);
        }
      }
    });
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
  public void setHotLineVm(@Nullable HotLineViewModel hotLineVm) {
    this.hotLineVm = hotLineVm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.hotLineVm);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 71 is accepted; any other id returns false and leaves state unchanged.
    if (71 == variableId) {
      setHotLineVm((HotLineViewModel) variable);
      return true;
    }
    return false;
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
      mDirtyFlags = 0;
    }
    // Mask 0x3 covers both bits; with a null view model the old text stays.
    if ((dirtyFlags & 0x3L) != 0 && hotLineVm != null) {
      mboundView0.setText(hotLineVm.getText());
    }
  }
}
