/*
 * Binds TextPasteFragment.ViewModel to the paste layout's close and apply buttons, two colour
 * buttons, a toggle, two colour bars and a movable point view. setViewModel observes the model in
 * slot 0 and sets bit 0x1, any property change sets 0x2, and invalidateAll sets 0x4.
 * executeBindings copies and clears these bits under the lock. It reattaches the click and toggle
 * listeners only when the model was replaced or a full rebind was requested, and reapplies every
 * colour, icon, visibility and position on each pass that has a model.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.DataBindingAdapters;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.smearphoto.TextPasteFragment;

/**
 * Binds TextPasteFragment.ViewModel to fragment_text_paste. Any property change of the view model
 * rebinds all views.
 */
public class FragmentTextPasteBindingImpl extends FragmentTextPasteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 11 are found by view id; slots 0 to 8 are views carrying binding tags, which the
     * constructor clears afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.board, 9);
        sViewsWithIds.put(R.id.target, 10);
        sViewsWithIds.put(R.id.targetContainer, 11);
    }

    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.CompoundButton mboundView5;

    /**
     * All bits start set so hasPendingBindings reports work before the first pass. 0x1 means the
     * model was replaced, 0x2 that any property of it changed, and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentTextPasteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indices 0 to 11, matching the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentTextPasteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed slot 0, the slot used by setViewModel and checked
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[9]
            , (com.torbelor.psmaster.view.ColorBar) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (com.torbelor.psmaster.view.ColorBar) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.CompoundButton) bindings[5];
        this.mboundView5.setTag(null);
        // The two colour bars (slots 6 and 7) and linearLayout (slot 8) also receive bound values,
        // so their lookup tags are cleared like the local views'.
        this.colorBarFirst.setTag(null);
        this.colorBarSecond.setTag(null);
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; pending bits are dropped, but 0x4 still passes the listener
            // mask 0x5 and the nonzero check before the value setters, so nothing is skipped.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 174 returns false so the caller knows the value was not applied.
        boolean variableSet = true;
        // 174 is viewModel.
        if (174 == variableId) {
            setViewModel((TextPasteFragment.ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TextPasteFragment.ViewModel ViewModel) {
        // Moves the property listener in slot 0 from the old model to the new one; a null model
        // only removes it. The slot must match the check in onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // Every fieldId, 0 included, sets the same bit, so a single property cannot be
            // refreshed alone; the value setters below then rerun all of them.
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0x0L;
        }
        final TextPasteFragment.ViewModel viewModel = this.viewModel;
        // With no pending bits or no model the pass ends here, and the views keep whatever the
        // previous pass set.
        if (dirtyFlags == 0 || viewModel == null) {
            return;
        }
        // 0x5 is 0x1 | 0x4. A property change alone (0x2) keeps the current listeners, because
        // they hold the model object rather than any of its properties.
        if ((dirtyFlags & 0x5L) != 0) {
            // Each listener captures the local final viewModel, so clicks go to the model seen in
            // this pass until a later pass replaces the listeners.
            mboundView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.onCloseClick(v);
                }
            });
            mboundView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.onApplyClick(v);
                }
            });
            mboundView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.onBgColorClick(v);
                }
            });
            mboundView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.onTextColorClick(v);
                }
            });
            // The null third argument installs no inverse listener, so the checked state flows
            // from the model to the view only; toggles reach the model through onFlagToggled.
            CompoundButtonBindingAdapter.setListeners(mboundView5, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    viewModel.onFlagToggled(buttonView, isChecked);
                }
            }, null);
        }
        // These setters run on every pass that has a model and any bit set; for example a single
        // property change (0x2) reapplies all colours, icons, visibilities and the point position.
        DataBindingAdapters.setTextColor(mboundView3, viewModel.getBgTextColor());
        DataBindingAdapters.setDrawable(mboundView3, viewModel.getBgButtonIcon());
        DataBindingAdapters.setTextColor(mboundView4, viewModel.getTextButtonColor());
        DataBindingAdapters.setDrawable(mboundView4, viewModel.getTextButtonIcon());
        CompoundButtonBindingAdapter.setChecked(mboundView5, viewModel.isPasteFlagSet());
        colorBarFirst.setVisibility(viewModel.getBgIndicatorVisibility());
        colorBarSecond.setVisibility(viewModel.getTextIndicatorVisibility());
        linearLayout.setVisibility(viewModel.getPointVisibility());
        DataBindingAdapters.setPositionX(linearLayout, viewModel.getPointX());
        DataBindingAdapters.setPositionY(linearLayout, viewModel.getPointY());
        Drawable colorPreview = viewModel.getColorPreview();
        DataBindingAdapters.setColorDrawable(linearLayout, colorPreview);
    }
}
