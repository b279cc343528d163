/*
 * Keeps a progress bar and an animated text preview in step with the visibility values of one
 * AnimateTextPreviewViewModel. Setting the model, or a property change on it, ORs a bit into
 * mDirtyFlags under the instance lock and asks for a rebind. executeBindings then takes and clears
 * the flags in one locked step and refreshes only the views whose masks overlap them. The model is
 * observed in local field slot 0, so its change events come back through onFieldChange into
 * onChangeViewModel.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.doutu.AnimateTextPreviewViewModel;

public class FragmentCoolTextEmotionBindingImpl extends FragmentCoolTextEmotionBinding  {

    /**
     * Always null, because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get slots 3 to 6 of the seven-slot bindings
        // array. Slots 0 to 2 hold the root, the preview and the progress bar, which are found
        // through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_container, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.gif, 5);
        sViewsWithIds.put(R.id.fragment_container, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView2;

    public FragmentCoolTextEmotionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the total slot count, one for each view this class or its base keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCoolTextEmotionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the view model uses one, in slot 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.torbelor.psmaster.doutu.AnimateTextView) bindings[1]
            , (FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags drops the binding markers the layout put on these views, and
        // setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.preview.setTag(null);
        setRootTag(root);
        // The field initializer left every bit set; invalidateAll replaces them with 0x8 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the flag with no property behind it. Both masks in executeBindings() (0xd and 0xb) include
            // it, so the first pass sets both visibilities.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x8 from invalidateAll. The read is
            // locked because setters and change callbacks write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AnimateTextPreviewViewModel ViewModel) {
        // Registers the model in slot 0 so that its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in both masks 0xd and 0xb, so a new model, or null, refreshes both
            // visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.animateTextPreviewVM);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only variable id this layout accepts; any other id returns false and changes
        // nothing.
        if (3 == variableId) {
            setViewModel((AnimateTextPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so other slots return false and request no
                // rebind.
                return onChangeViewModel((com.torbelor.psmaster.doutu.AnimateTextPreviewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.torbelor.psmaster.doutu.AnimateTextPreviewViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole model changed and sets the same bit as setViewModel; ids 117
        // and 114 each mark one visibility. An unknown id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps any bit set during the view updates
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model both values stay 0, which is View.VISIBLE, so both views end up shown.
        int viewModelProgressVisibility = 0;
        com.torbelor.psmaster.doutu.AnimateTextPreviewViewModel viewModel = this.viewModel;
        int viewModelPreviewVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is 0x1|0x4|0x8. A change with field id 114 sets 0x4: 0x4 & 0xd is nonzero,
            // so the progress bar is read and updated, while 0x4 & 0xb is 0, so the preview is
            // left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisibility
                        viewModelProgressVisibility = viewModel.getLoadingVisibility();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.previewVisibility
                        viewModelPreviewVisibility = viewModel.getPreviewVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Each write uses the same mask as its read, so a default value is applied only when
            // its flag really is set.
            this.mboundView2.setVisibility(viewModelProgressVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.preview.setVisibility(viewModelPreviewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.previewVisibility
        flag 2 (0x4L): viewModel.progressVisibility
        flag 3 (0x8L): null
    flag mapping end*/
}
