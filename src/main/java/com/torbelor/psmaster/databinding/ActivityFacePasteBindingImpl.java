/*
 * Copies icons, text colours, visibilities and click handlers from the face-paste view model onto
 * twenty mapped views. setViewModel registers the model and marks bit 0x1, onViewModelChanged
 * marks one bit per observed property, and invalidateAll marks 0x400. executeBindings then takes
 * and clears the bits and, for each mask that overlaps them, reads the matching getters and pushes
 * the results to the views. Clicks go through eleven small listener classes; each is created once
 * per binding and pointed at the current model before it is attached.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.DataBindingAdapters;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.smearphoto.FacePasteActivity;
import com.torbelor.psmaster.smearphoto.PasteSectionView;
import com.torbelor.psmaster.view.PathBlurView;

public class ActivityFacePasteBindingImpl extends ActivityFacePasteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdSparseArray;

    static {
        includedLayouts = null;
        // Assigns slots 16 to 19 of the 20-slot bindings array to these ids; the private
        // constructor reads slots 0 to 19 by index, so changing this table means changing those
        // casts.
        viewIdSparseArray = new SparseIntArray();
        viewIdSparseArray.put(R.id.preview, 16);
        viewIdSparseArray.put(R.id.pathBlurView, 17);
        viewIdSparseArray.put(R.id.facePasteLib, 18);
        viewIdSparseArray.put(R.id.sectionView, 19);
    }
    /**
     * Views used only inside this binding; each comes from a fixed bindings slot in the private
     * constructor and gets listeners, visibility or styling in executeBindings.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView previewLabel;
    @NonNull
    private final TextView flipLabel;
    @NonNull
    private final TextView rotateLabel;
    @NonNull
    private final FrameLayout facePasteLibLayout;
    @NonNull
    private final ImageView previewIcon;
    @NonNull
    private final FrameLayout sectionLayout;
    @NonNull
    private final TextView firstActionText;
    @NonNull
    private final TextView secondActionText;
    @NonNull
    private final ImageView thirdActionIcon;
    @NonNull
    private final LinearLayout toolbarContainer;
    /**
     * Listener holders are created lazily on the first rebind that has a model and are reused
     * afterwards, so a model change only repoints them and allocates nothing new.
     */
    private OnClickListenerImpl onClickListener0;
    private OnClickListenerImpl1 onClickListener1;
    private OnClickListenerImpl2 onClickListener2;
    private OnClickListenerImpl3 onClickListener3;
    private OnClickListenerImpl4 onClickListener4;
    private OnClickListenerImpl5 onClickListener5;
    private OnClickListenerImpl6 onClickListener6;
    private OnClickListenerImpl7 onClickListener7;
    private OnClickListenerImpl8 onClickListener8;
    private OnClickListenerImpl9 onClickListener9;
    private OnClickListenerImpl10 onClickListener10;
    /**
     * Bit 0x1 stands for the model as a whole, bits 0x2 to 0x200 for single model properties (see
     * onViewModelChanged), and 0x400 for a full invalidation; the -1 start value is replaced when
     * the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    /**
     * Maps 20 view slots from root using the id table, then hands the array to the private
     * constructor.
     */
    public ActivityFacePasteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 20, includedLayouts, viewIdSparseArray));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = false;
        switch (variableId) {
            // Only variable id 174 sets the model; other ids return false and change nothing.
            case 174: {
                setViewModel((FacePasteActivity.ViewModel) value);
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock lets property changes that arrive during this
        // pass set fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against one model even if setViewModel
        // runs meanwhile.
        FacePasteActivity.ViewModel viewModel = this.viewModel;
        // Defaults used when the model is null: zero for ints, which for the visibility values is
        // View.VISIBLE, and null listeners, which clear any click handler.
        int viewModelRedoIcon = 0;
        android.view.View.OnClickListener viewModelOnRedoClickAndroidViewViewAndroidViewModelAddViewModelListenerImpl = null;
        android.view.View.OnClickListener viewModelOnShowOverlayClickAndroidViewViewAndroidViewModelShowOverlayListenerImpl = null;
        android.view.View.OnClickListener viewModelOnUndoClickAndroidViewViewAndroidViewModelUndoListenerImpl = null;
        int viewModelBlurTextColor = 0;
        int viewModelPrimaryVisibility = 0;
        int viewModelEraserTextColor = 0;
        android.view.View.OnClickListener viewModelOnApplyClickAndroidViewViewAndroidViewModelApplyListenerImpl = null;
        android.view.View.OnClickListener viewModelOnPreviewClickAndroidViewViewAndroidViewModelPreviewListenerImpl = null;
        android.view.View.OnClickListener viewModelOnClearClickAndroidViewViewAndroidViewModelClearListenerImpl = null;
        int viewModelEraserIcon = 0;
        int viewModelSecondaryVisibility = 0;
        android.view.View.OnClickListener viewModelOnBlurModeClickAndroidViewViewAndroidViewModelBlurModeListenerImpl = null;
        android.view.View.OnClickListener viewModelOnEraserModeClickAndroidViewViewAndroidViewModelEraserModeListenerImpl = null;
        int viewModelBlurIcon = 0;
        android.view.View.OnClickListener viewModelOnResetClickAndroidViewViewAndroidViewModelResetListenerImpl = null;
        int viewModelToolsVisibility = 0;
        android.view.View.OnClickListener viewModelOnHideOverlayClickAndroidViewViewAndroidViewModelHideOverlayListenerImpl = null;
        int viewModelUndoIcon = 0;
        android.view.View.OnClickListener viewModelOnSaveClickAndroidViewViewAndroidViewModelSaveListenerImpl = null;

        // 0x7ff is the union of all eleven bits, so every read is skipped when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Listeners depend only on the model object itself, so they are rebuilt on a new model
            // (0x1) or a full invalidation (0x400), and a single property change never triggers
            // this block.
            if ((dirtyFlags & 0x401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onRedoClick
                        viewModelOnRedoClickAndroidViewViewAndroidViewModelAddViewModelListenerImpl = (((onClickListener0 == null) ? (onClickListener0 = new OnClickListenerImpl()) : onClickListener0).setViewModel(viewModel));
                        // read viewModel::onBlurModeClick
                        viewModelOnBlurModeClickAndroidViewViewAndroidViewModelBlurModeListenerImpl = (((onClickListener1 == null) ? (onClickListener1 = new OnClickListenerImpl1()) : onClickListener1).setViewModel(viewModel));
                        // read viewModel::onClearClick
                        viewModelOnClearClickAndroidViewViewAndroidViewModelClearListenerImpl = (((onClickListener2 == null) ? (onClickListener2 = new OnClickListenerImpl2()) : onClickListener2).setViewModel(viewModel));
                        // read viewModel::onEraserModeClick
                        viewModelOnEraserModeClickAndroidViewViewAndroidViewModelEraserModeListenerImpl = (((onClickListener3 == null) ? (onClickListener3 = new OnClickListenerImpl3()) : onClickListener3).setViewModel(viewModel));
                        // read viewModel::onUndoClick
                        viewModelOnUndoClickAndroidViewViewAndroidViewModelUndoListenerImpl = (((onClickListener4 == null) ? (onClickListener4 = new OnClickListenerImpl4()) : onClickListener4).setViewModel(viewModel));
                        // read viewModel::onSaveClick
                        viewModelOnSaveClickAndroidViewViewAndroidViewModelSaveListenerImpl = (((onClickListener5 == null) ? (onClickListener5 = new OnClickListenerImpl5()) : onClickListener5).setViewModel(viewModel));
                        // read viewModel::onHideOverlayClick
                        viewModelOnHideOverlayClickAndroidViewViewAndroidViewModelHideOverlayListenerImpl = (((onClickListener6 == null) ? (onClickListener6 = new OnClickListenerImpl6()) : onClickListener6).setViewModel(viewModel));
                        // read viewModel::onPreviewClick
                        viewModelOnPreviewClickAndroidViewViewAndroidViewModelPreviewListenerImpl = (((onClickListener7 == null) ? (onClickListener7 = new OnClickListenerImpl7()) : onClickListener7).setViewModel(viewModel));
                        // read viewModel::onApplyClick
                        viewModelOnApplyClickAndroidViewViewAndroidViewModelApplyListenerImpl = (((onClickListener8 == null) ? (onClickListener8 = new OnClickListenerImpl8()) : onClickListener8).setViewModel(viewModel));
                        // read viewModel::onResetClick
                        viewModelOnResetClickAndroidViewViewAndroidViewModelResetListenerImpl = (((onClickListener9 == null) ? (onClickListener9 = new OnClickListenerImpl9()) : onClickListener9).setViewModel(viewModel));
                        // read viewModel::onShowOverlayClick
                        viewModelOnShowOverlayClickAndroidViewViewAndroidViewModelShowOverlayListenerImpl = (((onClickListener10 == null) ? (onClickListener10 = new OnClickListenerImpl10()) : onClickListener10).setViewModel(viewModel));
                    }
            }
            // Each mask below is 0x401 plus one property bit; for example a change to field 35
            // sets 0x200, and 0x200 & 0x601 is non-zero, so of all the getters only the redo icon
            // is re-read.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.redoIcon
                        viewModelRedoIcon = viewModel.getRedoIcon();
                    }
            }
            if ((dirtyFlags & 0x403L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryVisibility
                        viewModelSecondaryVisibility = viewModel.getSecondaryVisibility();
                    }
            }
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolsVisibility
                        viewModelToolsVisibility = viewModel.getToolsVisibility();
                    }
            }
            if ((dirtyFlags & 0x409L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primaryVisibility
                        viewModelPrimaryVisibility = viewModel.getPrimaryVisibility();
                    }
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eraserIcon
                        viewModelEraserIcon = viewModel.getEraserIcon();
                    }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.blurTextColor
                        viewModelBlurTextColor = viewModel.getBlurTextColor();
                    }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.blurIcon
                        viewModelBlurIcon = viewModel.getBlurIcon();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eraserTextColor
                        viewModelEraserTextColor = viewModel.getEraserTextColor();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.undoIcon
                        viewModelUndoIcon = viewModel.getUndoIcon();
                    }
            }
        }
        // The same masks guard the view updates, so a view is touched only when its source value
        // was read above in this pass.
        if ((dirtyFlags & 0x401L) != 0) {

            // Handler-to-view pairing as wired here: undoButton runs onHideOverlayClick,
            // rotateButton onRedoClick, saveTitleText onShowOverlayClick, flipButton onUndoClick,
            // previewLabel onPreviewClick, flipLabel onSaveClick, rotateLabel onApplyClick,
            // previewIcon onResetClick and thirdActionIcon onClearClick.
            this.undoButton.setOnClickListener(viewModelOnHideOverlayClickAndroidViewViewAndroidViewModelHideOverlayListenerImpl);
            this.rotateButton.setOnClickListener(viewModelOnRedoClickAndroidViewViewAndroidViewModelAddViewModelListenerImpl);
            this.saveTitleText.setOnClickListener(viewModelOnShowOverlayClickAndroidViewViewAndroidViewModelShowOverlayListenerImpl);
            this.flipButton.setOnClickListener(viewModelOnUndoClickAndroidViewViewAndroidViewModelUndoListenerImpl);
            this.previewLabel.setOnClickListener(viewModelOnPreviewClickAndroidViewViewAndroidViewModelPreviewListenerImpl);
            this.flipLabel.setOnClickListener(viewModelOnSaveClickAndroidViewViewAndroidViewModelSaveListenerImpl);
            this.rotateLabel.setOnClickListener(viewModelOnApplyClickAndroidViewViewAndroidViewModelApplyListenerImpl);
            this.previewIcon.setOnClickListener(viewModelOnResetClickAndroidViewViewAndroidViewModelResetListenerImpl);
            this.firstActionText.setOnClickListener(viewModelOnBlurModeClickAndroidViewViewAndroidViewModelBlurModeListenerImpl);
            this.secondActionText.setOnClickListener(viewModelOnEraserModeClickAndroidViewViewAndroidViewModelEraserModeListenerImpl);
            this.thirdActionIcon.setOnClickListener(viewModelOnClearClickAndroidViewViewAndroidViewModelClearListenerImpl);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // The rotate button shows the model's redoIcon and, further down, the flip button
            // shows undoIcon, each set through DataBindingAdapters.
            DataBindingAdapters.setImage(this.rotateButton, viewModelRedoIcon);
        }
        if ((dirtyFlags & 0x403L) != 0) {



            // secondaryVisibility drives these four views together, so they show or hide as a
            // group; primaryVisibility below does the same for another four.
            this.saveTitleText.setVisibility(viewModelSecondaryVisibility);
            this.previewContainer.setVisibility(viewModelSecondaryVisibility);
            this.flipLabel.setVisibility(viewModelSecondaryVisibility);
            this.rotateLabel.setVisibility(viewModelSecondaryVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            DataBindingAdapters.setImage(this.flipButton, viewModelUndoIcon);
        }
        if ((dirtyFlags & 0x409L) != 0) {




            this.previewLabel.setVisibility(viewModelPrimaryVisibility);
            this.sectionLayout.setVisibility(viewModelPrimaryVisibility);
            this.thirdActionIcon.setVisibility(viewModelPrimaryVisibility);
            this.toolbarContainer.setVisibility(viewModelPrimaryVisibility);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // Example: field 70 sets 0x4; 0x4 & 0x405 is non-zero, so only the face-paste library
            // layout's visibility is refreshed and no listener is reattached.
            this.facePasteLibLayout.setVisibility(viewModelToolsVisibility);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // firstActionText takes both its drawable and its text colour from the blur properties
            // and secondActionText takes both from the eraser properties, each value refreshed on
            // its own bit.
            DataBindingAdapters.setDrawable(this.firstActionText, viewModelBlurIcon);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            DataBindingAdapters.setTextColor(this.firstActionText, viewModelBlurTextColor);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            DataBindingAdapters.setDrawable(this.secondActionText, viewModelEraserIcon);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            DataBindingAdapters.setTextColor(this.secondActionText, viewModelEraserTextColor);
        }
    }

    /**
     * Any set bit, including the full-invalidation bit, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x400 is enough to refresh everything, because every mask in
            // executeBindings includes that bit.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    private ActivityFacePasteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-argument order must line up with the base constructor's parameters and with
        // the id table; slot 0 is the root FrameLayout.
        super(bindingComponent, root, 1
                , (ImageView) bindings[15]
                , (ImageView) bindings[10]
                , (TextView) bindings[14]
                , (ImageView) bindings[9]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[18]
                , (PathBlurView) bindings[17]
                , (FrameLayout) bindings[16]
                , (PasteSectionView) bindings[19]
        );
        // Each bound view's tag is cleared once the view has been taken from the bindings array.
        this.undoButton.setTag(null);
        this.rotateButton.setTag(null);
        this.saveTitleText.setTag(null);
        this.flipButton.setTag(null);
        this.previewContainer.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previewLabel = (TextView) bindings[11];
        this.previewLabel.setTag(null);
        this.flipLabel = (TextView) bindings[12];
        this.flipLabel.setTag(null);
        this.rotateLabel = (TextView) bindings[13];
        this.rotateLabel.setTag(null);
        this.facePasteLibLayout = (FrameLayout) bindings[2];
        this.facePasteLibLayout.setTag(null);
        this.previewIcon = (ImageView) bindings[3];
        this.previewIcon.setTag(null);
        this.sectionLayout = (FrameLayout) bindings[4];
        this.sectionLayout.setTag(null);
        this.firstActionText = (TextView) bindings[5];
        this.firstActionText.setTag(null);
        this.secondActionText = (TextView) bindings[6];
        this.secondActionText.setTag(null);
        this.thirdActionIcon = (ImageView) bindings[7];
        this.thirdActionIcon.setTag(null);
        this.toolbarContainer = (LinearLayout) bindings[8];
        this.toolbarContainer.setTag(null);
        // Records this binding on the root view after every view field is assigned; the
        // invalidateAll that follows then requests the first full bind.
        setRootTag(root);
        // rebind dirty flag var
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable FacePasteActivity.ViewModel viewModel) {
        // Observes the model as local field 0, so its later property changes arrive through
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 overlaps every mask, so a new model re-reads all properties and rebuilds all
            // listeners.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Only local field 0, the model registered in setViewModel, is handled; any other id reports
     * no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onViewModelChanged((FacePasteActivity.ViewModel) object, fieldId);
        }
        return false;
    }

    // Each observed property of the view model marks its own dirty bit.
    private boolean onViewModelChanged(FacePasteActivity.ViewModel ViewModel, int fieldId) {
        // Field 0 means the whole model changed and is treated like a new model; each other id
        // sets the bit whose mask re-reads one getter, e.g. 143 sets 0x2, which selects
        // secondaryVisibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 143) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 70) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 142) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        // Property ids not listed report that nothing was marked.
        return false;
    }
    /**
     * Forwards clicks to onRedoClick and is attached to rotateButton. Its setViewModel, like those
     * of the listeners below, returns null for a null model, so a view given that result gets no
     * listener instead of one that would call into null.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FacePasteActivity.ViewModel viewModel;
        public OnClickListenerImpl setViewModel(FacePasteActivity.ViewModel value) {
            this.viewModel = value;
            // Returning this lets executeBindings store the model and take the listener in one
            // expression.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onRedoClick(arg0);
        }
    }
    /**
     * Forwards to onBlurModeClick and is bound to firstActionText. Like every listener below, it
     * returns null for a null model.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private FacePasteActivity.ViewModel viewModel;
        public OnClickListenerImpl1 setViewModel(FacePasteActivity.ViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onBlurModeClick(arg0);
        }
    }
    /**
     * Forwards clicks to onClearClick and is attached to thirdActionIcon.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private FacePasteActivity.ViewModel viewModel;
        public OnClickListenerImpl2 setViewModel(FacePasteActivity.ViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onClearClick(arg0);
        }
    }
    /**
     * Forwards to onEraserModeClick and is bound to secondActionText.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private FacePasteActivity.ViewModel viewModel;
        public OnClickListenerImpl3 setViewModel(FacePasteActivity.ViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onEraserModeClick(arg0);
        }
    }
    /**
     * Forwards clicks to onUndoClick and is attached to flipButton.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private FacePasteActivity.ViewModel viewModel;
        public OnClickListenerImpl4 setViewModel(FacePasteActivity.ViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onUndoClick(arg0);
        }
    }
    /**
     * Forwards clicks to onSaveClick and is attached to flipLabel.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private FacePasteActivity.ViewModel viewModel;
        public OnClickListenerImpl5 setViewModel(FacePasteActivity.ViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onSaveClick(arg0);
        }
    }
    /**
     * Forwards clicks to onHideOverlayClick and is attached to undoButton.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private FacePasteActivity.ViewModel viewModel;
        public OnClickListenerImpl6 setViewModel(FacePasteActivity.ViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onHideOverlayClick(arg0);
        }
    }
    /**
     * Forwards clicks to onPreviewClick and is attached to previewLabel.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private FacePasteActivity.ViewModel viewModel;
        public OnClickListenerImpl7 setViewModel(FacePasteActivity.ViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onPreviewClick(arg0);
        }
    }
    /**
     * Forwards clicks to onApplyClick and is attached to rotateLabel.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private FacePasteActivity.ViewModel viewModel;
        public OnClickListenerImpl8 setViewModel(FacePasteActivity.ViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onApplyClick(arg0);
        }
    }
    /**
     * Forwards clicks to onResetClick and is attached to previewIcon.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private FacePasteActivity.ViewModel viewModel;
        public OnClickListenerImpl9 setViewModel(FacePasteActivity.ViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onResetClick(arg0);
        }
    }
    /**
     * Forwards clicks to onShowOverlayClick and is attached to saveTitleText.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private FacePasteActivity.ViewModel viewModel;
        public OnClickListenerImpl10 setViewModel(FacePasteActivity.ViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onShowOverlayClick(arg0);
        }
    }
}
