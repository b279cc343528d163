/*
 * Binds a page of six effect slots to one page view model, where each slot has a container, an
 * icon and a selection mark. A click on a container reports the slot index to the view model. The
 * dirty bits separate a full rebind, caused by a new view model or an invalidation, from a
 * selection-only change. The rebind pass reads and clears the bits under the object lock.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.doutu.AnimateTextPageViewModel;

public class PageAnimateTextEnumBindingImpl extends PageAnimateTextEnumBinding {
  // slot i: container binding_(1+3i), icon binding_(2+3i), selection mark binding_(3+3i)
  private final View[] containers = new View[6];
  private final ImageView[] icons = new ImageView[6];
  private final View[] marks = new View[6];
  /**
   * Bit 0x1 means a new view model or a whole-object change, 0x2 a changed selection visibility
   * and 0x4 a full invalidation.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PageAnimateTextEnumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 19 views are the root at index 0 plus three per slot for six slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, null));
  }

  private PageAnimateTextEnumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    for (int i = 0; i < 6; i++) {
      // For example, slot 2 takes bindings 7, 8 and 9. The loop value is copied into a final local
      // so each listener keeps its own index.
      final int position = i;
      containers[i] = (View) bindings[1 + 3 * i];
      icons[i] = (ImageView) bindings[2 + 3 * i];
      marks[i] = (View) bindings[3 + 3 * i];
      containers[i].setTag(null);
      icons[i].setTag(null);
      marks[i].setTag(null);
      containers[i].setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The field is read at click time, so a view model set later is used without new
          // listeners; with none set, clicks are ignored.
          if (viewModel != null) {
            viewModel.onItemClick(position);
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
  public void setViewModel(@Nullable AnimateTextPageViewModel viewModel) {
    // Registering the view model as local field 0 sends its notices to onFieldChange.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.pageViewVM);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (112 == variableId) {
      setViewModel((AnimateTextPageViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // 130 to 135: item0SelectedVisibility .. item5SelectedVisibility
    if (localFieldId == 0 && (fieldId == 0 || (fieldId >= 130 && fieldId <= 135))) {
      synchronized (this) {
        // A whole-object notice (fieldId 0) maps to 0x1, so icons and containers are rebound,
        // while a selection field maps to 0x2. Other field ids return false and schedule nothing.
        mDirtyFlags |= fieldId == 0 ? 0x1L : 0x2L;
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
      mDirtyFlags = 0;
    }
    AnimateTextPageViewModel viewModel = this.viewModel;
    // A null view model clears the pending bits and leaves every slot as last bound.
    if (viewModel == null || dirtyFlags == 0) {
      return;
    }
    // Only bits 0x1 and 0x4 rebind icons and container visibility. For example, a notice for field
    // 130 leaves flags 0x2, and 0x2 & 0x5 is 0, so only the marks below change.
    if ((dirtyFlags & 0x5L) != 0) {
      icons[0].setImageResource(viewModel.getItem0IconRes());
      icons[1].setImageResource(viewModel.getItem1IconRes());
      icons[2].setImageResource(viewModel.getItem2IconRes());
      icons[3].setImageResource(viewModel.getItem3IconRes());
      icons[4].setImageResource(viewModel.getItem4IconRes());
      icons[5].setImageResource(viewModel.getItem5IconRes());
      containers[0].setVisibility(viewModel.getItem0Visibility());
      containers[1].setVisibility(viewModel.getItem1Visibility());
      containers[2].setVisibility(viewModel.getItem2Visibility());
      containers[3].setVisibility(viewModel.getItem3Visibility());
      containers[4].setVisibility(viewModel.getItem4Visibility());
      containers[5].setVisibility(viewModel.getItem5Visibility());
    }
    // The marks are set on every pass that gets this far, whichever bit was dirty.
    marks[0].setVisibility(viewModel.getItem0SelectedVisibility());
    marks[1].setVisibility(viewModel.getItem1SelectedVisibility());
    marks[2].setVisibility(viewModel.getItem2SelectedVisibility());
    marks[3].setVisibility(viewModel.getItem3SelectedVisibility());
    marks[4].setVisibility(viewModel.getItem4SelectedVisibility());
    marks[5].setVisibility(viewModel.getItem5SelectedVisibility());
  }
}
