/*
 * Binds LotsPicForPickActivityViewModel to the layout's views through a dirty mask with three
 * bits. Setting a model sets bit 0x1 and registers the model in observable slot 0. A change
 * notification from the model sets 0x4, and invalidateAll resets the mask to 0x2. executeBindings
 * takes and clears the mask under a lock. If the model changed, it removes the old text watcher.
 * With a model present, it reapplies the click listeners and the finish text, and only on a model
 * change does it attach the model's text watcher.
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
 * Pick-from-a-generated-set screen: sentence editor, then the result grid with its finish bar.
 */
public class ActivityLotsPicForPickBindingImpl extends ActivityLotsPicForPickBinding {

  /**
   * Both tables are null, so mapBindings fills its slots only from the views the layout marks for
   * binding.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.FrameLayout b0;
  /**
   * Kept here, with the root at slot 0, because the base class takes only slots 1 to 7; this
   * button gets the save click listener.
   */
  @NonNull
  private final android.widget.Button b8;

  /**
   * Starts with every bit set, and the constructor's invalidateAll then replaces that with 0x2.
   */
  private long mDirtyFlags = -1L;
  /**
   * The watcher currently on editText, remembered so it can be removed before a new model's
   * watcher is added; without it, watchers would pile up.
   */
  @Nullable
  private android.text.TextWatcher mAttachedTextWatcher;

  public ActivityLotsPicForPickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the number of binding slots: index 0 is the root FrameLayout, 1 to 7 go to the base
    // class, and 8 is the Button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityLotsPicForPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 matches the single observable slot used for the view model.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.FrameLayout) bindings[7]);
    this.b0 = (android.widget.FrameLayout) bindings[0];
    this.b8 = (android.widget.Button) bindings[8];
    // The views' tags are cleared once mapBindings has read them.
    this.b0.setTag(null);
    this.imageView.setTag(null);
    this.textView.setTag(null);
    this.editText.setTag(null);
    this.container.setTag(null);
    this.buttonBar.setTag(null);
    this.frameLayout.setTag(null);
    this.b8.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. The 0x2 bit alone passes the 0x7 test in executeBindings but
      // fails the 0x1 test, so a full invalidate rebinds listeners and text without detaching or
      // re-adding the watcher.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero bit, including the 0x2 left by the constructor, means a bind is pending.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 102 is viewModel.
    if (102 == variableId) {
      setViewModel((com.torbelor.psmaster.doutu.LotsPicForPickActivityViewModel) variable);
    } else {
      // Any other id returns false, telling the caller that this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.torbelor.psmaster.doutu.LotsPicForPickActivityViewModel viewModel) {
    // Slot 0 follows the model's notifyChange (the finish label counts the selection).
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x1 marks a model swap, the only case in which executeBindings replaces the text watcher.
      mDirtyFlags |= 0x1L;
    }
    // Announces the change under the BR id lotsPicForPickActivityVm.
    notifyPropertyChanged(BR.lotsPicForPickActivityVm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // fieldId 0 (every property) rebinds the label and listeners but adds no second text watcher.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        // 0x4 passes the 0x7 test but not the 0x1 test, so a model notifyChange re-reads the
        // finish text and resets listeners while the existing watcher stays attached.
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // Other slots or specific property ids return false, so no rebind is requested.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The mask is copied and cleared under the lock, so changes that arrive during binding set
      // new bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0x0L;
    }
    // Read once, so the whole pass uses one model even if setViewModel runs concurrently.
    final com.torbelor.psmaster.doutu.LotsPicForPickActivityViewModel vm = mViewModel;
    // This also runs when the new model is null, so setting null leaves editText with no watcher
    // from the old model.
    if ((dirtyFlags & 0x1L) != 0 && mAttachedTextWatcher != null) {
      this.editText.removeTextChangedListener(mAttachedTextWatcher);
      mAttachedTextWatcher = null;
    }
    // For example, after setViewModel(vm) the mask is 0x1: 0x1 & 0x7 is nonzero, so listeners and
    // text are applied, and the inner 0x1 test attaches vm.textWatcher. With a null model this
    // block is skipped and the click listeners already on the views stay in place.
    if ((dirtyFlags & 0x7L) != 0 && vm != null) {
      this.imageView.setOnClickListener(vm::onCloseClick);
      // The finish label is re-read on every rebind, which is how a notifyChange from the model
      // refreshes it.
      this.textView.setText(vm.getFinishText());
      this.textView.setOnClickListener(vm::onFinishClick);
      this.b8.setOnClickListener(vm::onSaveClick);
      if ((dirtyFlags & 0x1L) != 0) {
        // Stored so the next model swap removes exactly this watcher.
        mAttachedTextWatcher = vm.textWatcher;
        this.editText.addTextChangedListener(mAttachedTextWatcher);
      }
    }
  }
}
