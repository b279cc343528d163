/*
 * Binds a GifTabPageViewModel to a page of six slots, each a SimpleDraweeView thumbnail with a
 * mark view. The constructor takes the 13 mapped views (the root plus six pairs), sends each
 * thumbnail click to the model's onItemClick with its slot index, and schedules a full bind.
 * setViewModel and the model's change notifications set bits in mDirtyFlags under a lock.
 * executeBindings takes and clears those bits, reloads image URIs and thumbnail visibility only
 * for a new model or a full pass, and resets the marks on every pass.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.psmaster.doutu.GifTabPageViewModel;

public class PageGifTemplateBindingImpl extends PageGifTemplateBinding {
  // slot i: thumbnail binding_(1+2i), selection mark binding_(2+2i)
  private final SimpleDraweeView[] thumbs = new SimpleDraweeView[6];
  private final View[] marks = new View[6];
  /**
   * Bit 0x1 means the model was replaced or reported a whole-object change, 0x2 that a selection
   * visibility changed, and 0x4 that invalidateAll asked for a full pass; the constructor's
   * invalidateAll overwrites the starting all-ones value.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PageGifTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
  }

  private PageGifTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    for (int i = 0; i < 6; i++) {
      final int index = i;
      thumbs[i] = (SimpleDraweeView) bindings[1 + 2 * i];
      marks[i] = (View) bindings[2 + 2 * i];
      thumbs[i].setTag(null);
      marks[i].setTag(null);
      // The listener reads the viewModel field at click time, so it follows later setViewModel
      // calls; index is a final copy of i because the anonymous class cannot capture the loop
      // variable.
      thumbs[i].setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (viewModel != null) {
            viewModel.onItemClick(index);
          }
        }
      });
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned rather than or-ed, since 0x4 alone already makes executeBindings reload every
      // view.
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
  public void setViewModel(@Nullable GifTabPageViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.gifTabPageVM);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (65 == variableId) {
      setViewModel((GifTabPageViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // 130 to 135: selectionVisibility0 .. selectionVisibility5
    if (localFieldId == 0 && (fieldId == 0 || (fieldId >= 130 && fieldId <= 135))) {
      synchronized (this) {
        // A whole-object change (fieldId 0) reloads the thumbnails as well, while one selection
        // field sets only 0x2.
        mDirtyFlags |= fieldId == 0 ? 0x1L : 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The snapshot is taken and cleared under the lock, so a change that arrives while views are
    // being set lands in the cleared field and gets its own pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GifTabPageViewModel viewModel = this.viewModel;
    if (viewModel == null || dirtyFlags == 0) {
      return;
    }
    // Example: a change to selectionVisibility3 sets only 0x2, and 0x2 & 0x5 is 0, so images are
    // not reloaded; a new model (0x1) or invalidateAll (0x4) passes this test.
    if ((dirtyFlags & 0x5L) != 0) {
      thumbs[0].setImageURI(viewModel.getThumbUri0());
      thumbs[1].setImageURI(viewModel.getThumbUri1());
      thumbs[2].setImageURI(viewModel.getThumbUri2());
      thumbs[3].setImageURI(viewModel.getThumbUri3());
      thumbs[4].setImageURI(viewModel.getThumbUri4());
      thumbs[5].setImageURI(viewModel.getThumbUri5());
      thumbs[0].setVisibility(viewModel.getVisibility0());
      thumbs[1].setVisibility(viewModel.getVisibility1());
      thumbs[2].setVisibility(viewModel.getVisibility2());
      thumbs[3].setVisibility(viewModel.getVisibility3());
      thumbs[4].setVisibility(viewModel.getVisibility4());
      thumbs[5].setVisibility(viewModel.getVisibility5());
    }
    marks[0].setVisibility(viewModel.getSelectionVisibility0());
    marks[1].setVisibility(viewModel.getSelectionVisibility1());
    marks[2].setVisibility(viewModel.getSelectionVisibility2());
    marks[3].setVisibility(viewModel.getSelectionVisibility3());
    marks[4].setVisibility(viewModel.getSelectionVisibility4());
    marks[5].setVisibility(viewModel.getSelectionVisibility5());
  }
}
