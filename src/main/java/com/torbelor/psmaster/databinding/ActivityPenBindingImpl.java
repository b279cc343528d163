/*
 * Binds the pen-drawing layout to PenActivity.ViewModel. The constructor takes 16 slots from
 * mapBindings. It hands ten views to the base class and keeps six more privately, then
 * invalidates. setViewModel, observed property changes (onFieldChange) and invalidateAll each set
 * a dirty bit and request a rebind. executeBindings then snapshots and clears the bits. If a view
 * model is present, it attaches fresh click listeners and pushes icons, cursor positions, the pen
 * colour and visibilities from the view model into the views.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.DataBindingAdapters;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.smearphoto.PenActivity;

/**
 * Binds activity_pen to PenActivity.ViewModel. Any property change rebinds every bound view.
 */
public class ActivityPenBindingImpl extends ActivityPenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression; mapBindings finds them by id and stores each
        // at the given slot, after the tagged slots 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colorBar, 11);
        sViewsWithIds.put(R.id.compareButton, 12);
        sViewsWithIds.put(R.id.coverImage, 13);
        sViewsWithIds.put(R.id.coverContainer, 14);
        sViewsWithIds.put(R.id.previewContainer, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * Starts with all bits set so the binding is pending from creation; 0x1 marks a view model
     * change and 0x2 a full rebind, but executeBindings treats any nonzero value the same way.
     */
    private long mDirtyFlags = -1L;

    public ActivityPenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: 0 to 10 for views tagged in the layout, 11 to 15 for the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 is the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.torbelor.psmaster.view.ColorBar) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (com.torbelor.psmaster.view.PenCoverImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (com.torbelor.psmaster.view.ZoomableFrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[10]
            );
        // Removes the layout tags that mapBindings used to locate these views; the id-only views
        // at slots 11 to 15 carry none and are not touched.
        this.undoButton.setTag(null);
        this.redoButton.setTag(null);
        this.toolbarContainer.setTag(null);
        this.saveButton.setTag(null);
        this.imagePreview.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // The full-rebind bit ensures the first frame after construction runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The view model is the only variable; any other id leaves the binding unchanged and
        // returns false.
        if (174 == variableId) {
            setViewModel((PenActivity.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PenActivity.ViewModel ViewModel) {
        // Observes the new view model in slot 0 and stops observing the previous one, so its
        // property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the binding object itself that its vm property changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, and every field id from it sets the same bit. For
        // example, a change to the cursor X alone still reapplies all listeners, images, positions
        // and visibilities.
        switch (localFieldId) {
            case 0 :
                // Every property of the view model rebinds all views.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets new bits and schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        // Local copy captured by the listeners below; each listener calls the view model current
        // at this pass, and the next pass replaces it.
        final PenActivity.ViewModel viewModel = mViewModel;
        // With no pending bits or a null view model nothing is touched, so the views keep the
        // listeners, images and positions from the last pass.
        if (dirtyFlags == 0 || viewModel == null) {
            return;
        }
        // A new listener object is created on every pass; each one forwards the clicked view to
        // the matching view model method.
        mboundView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onCloseClick(v);
            }
        });
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onUndoClick(v);
            }
        });
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onRedoClick(v);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onSaveClick(v);
            }
        });
        mboundView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onSize1Click(v);
            }
        });
        mboundView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onSize2Click(v);
            }
        });
        mboundView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onSize3Click(v);
            }
        });
        mboundView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onSize4Click(v);
            }
        });
        // Undo and redo icons, then the four size buttons, each given the resource id the view
        // model chooses for its current state.
        DataBindingAdapters.setImageResource(undoButton, viewModel.getUndoIcon());
        DataBindingAdapters.setImageResource(redoButton, viewModel.getRedoIcon());
        DataBindingAdapters.setImageResource(mboundView5, viewModel.getSize1Button());
        DataBindingAdapters.setImageResource(mboundView6, viewModel.getSize2Button());
        DataBindingAdapters.setImageResource(mboundView7, viewModel.getSize3Button());
        DataBindingAdapters.setImageResource(mboundView8, viewModel.getSize4Button());
        // The color cursor above the color bar.
        DataBindingAdapters.setColorDrawable(toolbarContainer, viewModel.getPenColorDrawable());
        // Moves the cursor container to the view model's coordinates; its visibility is set
        // independently of the size cursor below.
        DataBindingAdapters.setPositionX(toolbarContainer, viewModel.getCursorX());
        DataBindingAdapters.setPositionY(toolbarContainer, viewModel.getCursorY());
        toolbarContainer.setVisibility(viewModel.getCursorVisibility());
        // The size cursor that follows the finger.
        DataBindingAdapters.setImageResource(imagePreview, viewModel.getSizeIcon());
        DataBindingAdapters.setPositionX(imagePreview, viewModel.getPositionX());
        DataBindingAdapters.setPositionY(imagePreview, viewModel.getPositionY());
        // Visibility comes from getPlaceholderVisibility, so the size cursor can be hidden while
        // its position is still updated.
        imagePreview.setVisibility(viewModel.getPlaceholderVisibility());
    }
}
