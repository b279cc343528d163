/*
 * Writes an EmotionFolderViewModel into four views: the root b0 gets visibility and a click
 * handler, b1 gets an image, and text views b2 and b3 get text. setEmotionFolderVm marks bit 0x1
 * and invalidateAll sets bit 0x2, and either one requests a rebind. executeBindings reads and
 * clears the bits under the instance lock before it touches any view.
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
 * One folder row: name, count and first thumbnail.
 */
public class ItemEmotionFolderBindingImpl extends ItemEmotionFolderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * With no id map, the four views come from their binding tags at bindings indexes 0 to 3.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout b0;
  @NonNull
  private final com.facebook.drawee.view.SimpleDraweeView b1;
  @NonNull
  private final android.widget.TextView b2;
  @NonNull
  private final android.widget.TextView b3;

  private long mDirtyFlags = -1L;

  public ItemEmotionFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemEmotionFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.b0 = (android.widget.LinearLayout) bindings[0];
    this.b1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
    this.b2 = (android.widget.TextView) bindings[2];
    this.b3 = (android.widget.TextView) bindings[3];
    this.b0.setTag(null);
    this.b1.setTag(null);
    this.b2.setTag(null);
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
    // 56 is emotionFolderVm.
    if (56 == variableId) {
      setEmotionFolderVm((com.torbelor.psmaster.doutu.EmotionFolderViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEmotionFolderVm(@Nullable com.torbelor.psmaster.doutu.EmotionFolderViewModel emotionFolderVm) {
    this.mEmotionFolderVm = emotionFolderVm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.emotionFolderVm);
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
    final com.torbelor.psmaster.doutu.EmotionFolderViewModel vm = mEmotionFolderVm;
    // Either bit passes the 0x3 test. With a null model the row keeps its old visibility,
    // listener, thumbnail and texts.
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      // Visibility is set on the root, so the model decides whether the whole row shows.
      this.b0.setVisibility(vm.getVisibility());
      // The method reference builds a new listener on every pass, bound to this pass's model, so
      // clicks still reach it after a later null model skips this block.
      this.b0.setOnClickListener(vm::onItemClick);
      com.torbelor.buguabase.DataBindingAdapters.setImageUri(this.b1, vm.getFirstThumbnail());
      this.b2.setText(vm.getName());
      this.b3.setText(vm.getCountText());
    }
  }
}
