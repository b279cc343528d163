/*
 * Runs the face-paste and smear-blur editor. Dagger injects a presenter, a paste renderer and a
 * picture factory, and the activity serves as the presenter's view: it turns presenter calls into
 * layout, visibility and animation changes, and sends taps from its inner ViewModel and from paste
 * item view models back to the presenter. Paste item view models are indexed by item id in
 * sectionItems, so later scale and downloaded-file updates that arrive with only an id reach every
 * view model made for that item. onContentReady uses both the injected presenter and the binding,
 * so preInit and createContentView must both have run before it.
 */
package com.torbelor.psmaster.smearphoto;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.ps.facepaste.FacePasteContract;
import com.torbelor.model.ps.facepaste.FacePasteModule;
import com.torbelor.model.ps.facepaste.FacePastePresenter;
import com.torbelor.model.ps.imagepaste.PasteItem;
import com.torbelor.model.ps.imagepaste.PasteSection;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.databinding.ActivityFacePasteBinding;
import com.torbelor.psmaster.smearphoto.render.IPastePicRender;
import com.torbelor.psmaster.view.PathBlurView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 贴脸与涂抹模糊编辑的 Activity
 */
public class FacePasteActivity extends BaseNoFragmentActivity
        implements FacePasteContract.View, PasteItemViewModel.IPasteItemCallback {
    /**
     * Assigned by injection in preInit and null until then; every presenter call here and in the
     * ViewModel relies on that.
     */
    @Inject
    FacePastePresenter facePastePresenter;
    /**
     * Attached to previewContainer in onContentReady; clearPaths only asks it to redraw its
     * pictures.
     */
    @Inject
    IPastePicRender pastePicRender;
    @Inject
    PastePicFactory pastePicFactory;
    /**
     * Both animations are loaded lazily on first use and then reused for every later show or hide
     * of the toolbar layout.
     */
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    /**
     * Held from preInit until releaseResources drops it.
     */
    private FacePasteComponent facePasteComponent;
    private ActivityFacePasteBinding binding;
    private ViewModel viewModel;
    /**
     * Maps an item id, written as a decimal string, to every view model built for that id. Entries
     * are only ever added, so calling showSections again appends more view models under the same
     * key. For example, id 7 listed in two sections gives key "7" with two view models, and
     * setScale("7", 0.5f) updates both.
     */
    private Map<String, List<PasteItemViewModel>> sectionItems = new HashMap<>();


    @Override
    protected void preInit() {
        // The component is derived from the shared smear-target component, and the view module is
        // built with null.
        facePasteComponent = ComponentManager.getInstance().getSmearTargetComponent()
                .newFacePasteComponent(new FacePasteModule(), new FacePasteViewModule(null));
        facePasteComponent.inject(this);
        // Registers this activity as the view the presenter calls back into; onDestroy undoes
        // this.
        facePastePresenter.attachView(this);

        getResources().getDimensionPixelOffset(R.dimen.mosaic_width_4);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        facePastePresenter.start();
        // Reads previewContainer from the binding, so createContentView must have run already.
        pastePicRender.attachToLayout(binding.previewContainer);
    }

    @Override
    protected void releaseResources() {
        facePasteComponent = null;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void clearPaths() {
        // Clearing is handled only by a renderer redraw; the blur view is not called here.
        pastePicRender.refreshPics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops the presenter from calling into a destroyed activity.
        facePastePresenter.detachView();
    }

    @Override
    public void updateUndoState() {
        // Shows the tool row through the ViewModel flag that getToolsVisibility reads.
        viewModel.setToolsVisible(true);
    }

    @Override
    public void showFaceList() {
        // Switches to the secondary panel and stops the blur view from taking touches.
        viewModel.enterLockedMode();
    }

    @Override
    public Bitmap getCanvasBitmap() {
        // The presenter reads the painted result on demand from the blur view's current blurred
        // bitmap.
        return binding.pathBlurPreview.getBluredBitmap();
    }

    @Override
    public void setPasteSize(BuguaSize size) {
        // The paste preview container and the blur view get the same pixel size so pasted pictures
        // and blur strokes line up. For example, a 720x960 size makes both views 720x960.
        ViewGroup.LayoutParams previewLayoutParams = binding.previewContainer.getLayoutParams();
        previewLayoutParams.width = size.getWidth();
        previewLayoutParams.height = size.getHeight();
        binding.previewContainer.setLayoutParams(previewLayoutParams);

        ViewGroup.LayoutParams pathBlurLayoutParams = binding.pathBlurPreview.getLayoutParams();
        pathBlurLayoutParams.width = size.getWidth();
        pathBlurLayoutParams.height = size.getHeight();
        binding.pathBlurPreview.setLayoutParams(pathBlurLayoutParams);
    }

    @Override
    public void showResult(Bitmap canvasBitmap, Bitmap result) {
        // The blur view receives both bitmaps together in a single call.
        binding.pathBlurPreview.setBitmaps(canvasBitmap, result);
    }

    @Override
    public void showSections(List<PasteSection> sections) {
        // Builds one view section per model section. Each paste item is wrapped in a new view
        // model that reports download events back to this activity, and that view model is also
        // recorded under its id.
        List<PasteSectionView.Section> viewSections = new ArrayList<>();
        for (PasteSection section : sections) {
            List<IBuguaListItem> items = new ArrayList<>();
            for (PasteItem item : section.pasters()) {
                PasteItemViewModel itemViewModel = new PasteItemViewModel(item, this);
                List<PasteItemViewModel> viewModels;
                // The key is a string because setScale and showSavedFile receive the element id as
                // a String.
                String itemId = String.valueOf(item.getId());
                // Reuses the list for an id that was already seen, so every view model for that id
                // is updated together.
                if (sectionItems.containsKey(itemId)) {
                    viewModels = sectionItems.get(itemId);
                } else {
                    viewModels = new ArrayList<>();
                    sectionItems.put(itemId, viewModels);
                }
                viewModels.add(itemViewModel);

                items.add(itemViewModel);
            }
            PasteSectionView.Section viewSection = new PasteSectionView.Section(section.name(), section.url(), section.selectedUrl(), items);
            viewSections.add(viewSection);
        }
        // Replaces the sections on screen, but sectionItems still keeps the view models from
        // earlier calls.
        binding.pasteSectionPreview.setPasteSections(viewSections);
    }

    @Override
    public void setScale(String element, float scale) {
        // An unknown id is ignored; otherwise every view model for that id gets the same progress
        // value.
        if (sectionItems.containsKey(element)) {
            List<PasteItemViewModel> viewModels = sectionItems.get(element);
            for (PasteItemViewModel viewModel : viewModels) {
                viewModel.setProgress(scale);
            }
        }
    }

    @Override
    public void showSavedFile(String element, File savedFile) {
        // An unknown id is ignored; otherwise every view model for that id receives the same saved
        // file.
        if (sectionItems.containsKey(element)) {
            List<PasteItemViewModel> viewModels = sectionItems.get(element);
            for (PasteItemViewModel viewModel : viewModels) {
                viewModel.setDownloadedFile(savedFile);
            }
        }
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        // The ViewModel is created before binding so the layout's expressions can read it from the
        // first bind.
        viewModel = new ViewModel();
        binding = ActivityFacePasteBinding.inflate(inflater, parentView, true);
        binding.setViewModel(viewModel);

        // Only undo/redo state changes are used. They set the flags that choose the undo and redo
        // icons and that gate the undo and redo clicks.
        binding.pathBlurPreview.setCallback(new PathBlurView.Callback() {
            @Override
            public void onPathStart() {

            }

            @Override
            public void onPathEnd() {

            }

            @Override
            public void onProgressChanged(float progress) {

            }

            @Override
            public void onPointMoved(float x, float y) {

            }

            @Override
            public void onUndoRedoStateChanged(boolean undoable, boolean redoable) {
                viewModel.setRedoEnabled(redoable);
                viewModel.setUndoEnabled(undoable);
            }
        });

        // Sends the library container's size to the presenter once its first layout pass
        // completes.
        observeLayoutSize();
    }


    private void observeLayoutSize() {
        // Waits for a layout pass because the container's width and height are zero until it has
        // been measured.
        binding.facePasteLibContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so each call of this method reports the size
                // once. enterNormalMode and enterLockedMode call it again after switching panels.
                binding.facePasteLibContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                facePastePresenter.setContainerSize(
                        new BuguaSize(binding.facePasteLibContainer.getWidth(),
                        binding.facePasteLibContainer.getHeight()));
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showShareDialog() {
        // Returns to the primary panel and re-enables touch on the blur view.
        viewModel.enterNormalMode();
    }

    @Override
    public void showSaveDialog() {
        // Hides the tool row.
        viewModel.setToolsVisible(false);
    }

    @Override
    public void showDiscardDialog() {
        if (fadeInAnimation == null) {
            fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        }
        // The view is made visible before the fade-in starts so the animation can be seen.
        binding.toolbarLayout.setVisibility(View.VISIBLE);
        binding.toolbarLayout.startAnimation(fadeInAnimation);
    }

    @Override
    public void showPreview() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        }
        // Sets GONE right after starting the fade, so the toolbar stops taking layout space at
        // once.
        binding.toolbarLayout.startAnimation(fadeOutAnimation);
        binding.toolbarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadRequested(PasteItem item) {
        // Download requests from item view models go to the presenter unchanged.
        facePastePresenter.downloadItem(item);
    }

    @Override
    public void onItemDownloaded(PasteItem item, File resultFile) {
        // Once an item's file is ready, the presenter pastes that item using the file.
        facePastePresenter.pasteItem(item, resultFile);
    }

    // notifyPropertyChanged 的参数为数据绑定生成的属性 id
    public class ViewModel extends BaseObservable {

        /**
         * enterNormalMode and enterLockedMode always set these two flags to opposite values; the
         * primary panel starts out shown.
         */
        private boolean primaryVisible = true;
        private boolean secondaryVisible = false;
        private boolean toolsVisible = false;
        /**
         * true selects the blur tool and false the eraser. It picks the selected or normal icon
         * and text color for both tool buttons.
         */
        private boolean blurMode = true;
        /**
         * Mirrors the blur view's last reported undo/redo state, and also guards the undo and redo
         * click handlers.
         */
        private boolean undoEnabled = false;
        private boolean redoEnabled = false;

        public void setRedoEnabled(boolean redoEnabled) {
            this.redoEnabled = redoEnabled;
            notifyPropertyChanged(BR.btnRedoRes);
        }

        public void setUndoEnabled(boolean undoEnabled) {
            this.undoEnabled = undoEnabled;
            notifyPropertyChanged(BR.btnUndoRes);
        }

        @Bindable
        public int getSecondaryVisibility() {
            return secondaryVisible ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getPrimaryVisibility() {
            return primaryVisible ? View.VISIBLE : View.GONE;
        }

        public void setToolsVisible(boolean toolsVisible) {
            this.toolsVisible = toolsVisible;
            // Only this property id is notified when the tools flag changes.
            notifyPropertyChanged(BR.helpVisibility);
        }

        @Bindable
        public int getToolsVisibility() {
            return toolsVisible ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getUndoIcon() {
            // The icon follows undoEnabled, which the blur view's callback updates.
            return undoEnabled ?
                    R.drawable.btn_undo_enable : R.drawable.btn_undo_disable;
        }

        @Bindable
        public int getRedoIcon() {
            return redoEnabled ?
                    R.drawable.btn_redo_enable : R.drawable.btn_redo_disable;
        }

        @Bindable
        public int getBlurTextColor() {
            return blurMode ? R.color.imageFaceTextSelected :
                    R.color.imageFaceTextNormal;
        }

        @Bindable
        public int getBlurIcon() {
            return blurMode ? R.drawable.btn_face_blur_selected :
                    R.drawable.btn_face_blur_normal;
        }

        @Bindable
        public int getEraserTextColor() {
            return blurMode ? R.color.imageFaceTextNormal : R.color.imageFaceTextSelected;
        }

        @Bindable
        public int getEraserIcon() {
            return blurMode ? R.drawable.btn_face_eraser_normal :
                    R.drawable.btn_face_eraser_selected;
        }

        /**
         * Shows the primary panel and hides the secondary one. It then measures the library
         * container again, since its size can change with the panels, and lets the blur view take
         * touches.
         */
        public void enterNormalMode() {
            primaryVisible = true;
            secondaryVisible = false;
            notifyPropertyChanged(BR.stepOneVisibility);
            notifyPropertyChanged(BR.stepTwoVisibility);

            observeLayoutSize();
            binding.pathBlurPreview.setTouchAble(true);
        }

        /**
         * Shows the secondary panel and hides the primary one. It then measures the container
         * again and blocks touches on the blur view.
         */
        public void enterLockedMode() {
            primaryVisible = false;
            secondaryVisible = true;
            notifyPropertyChanged(BR.stepOneVisibility);
            notifyPropertyChanged(BR.stepTwoVisibility);

            observeLayoutSize();
            binding.pathBlurPreview.setTouchAble(false);
        }

        public void onUndoClick(View view) {
            // Taps are ignored while the blur view reports nothing to undo.
            if (undoEnabled) {
                binding.pathBlurPreview.undo();
            }
        }

        public void onRedoClick(View view) {
            // Taps are ignored while the blur view reports nothing to redo.
            if (redoEnabled) {
                binding.pathBlurPreview.redo();
            }
        }

        public void onResetClick(View view) {
            facePastePresenter.reset();
        }

        public void onApplyClick(View view) {
            facePastePresenter.apply();
        }

        public void onHideOverlayClick(View view) {
            // Hides the toolbar layout with the fade-out animation.
            showPreview();
        }

        public void onPreviewClick(View view) {
            facePastePresenter.preview();
        }

        public void onShowOverlayClick(View view) {
            // Shows the toolbar layout with the fade-in animation.
            showDiscardDialog();
        }

        /**
         * Both mode buttons read blurMode, so this handler and onEraserModeClick send the same
         * four notifications; keep the two lists identical.
         */
        public void onBlurModeClick(View view) {
            binding.pathBlurPreview.setMode(PathBlurView.MODE_BLUR);
            blurMode = true;
            notifyPropertyChanged(BR.btnPenRes);
            notifyPropertyChanged(BR.btnEraserRes);
            notifyPropertyChanged(BR.btnPenTextColor);
            notifyPropertyChanged(BR.btnEraserTextColor);
        }

        public void onClearClick(View view) {
            facePastePresenter.clear();
        }

        public void onEraserModeClick(View view) {
            // Same as onBlurModeClick, but with the eraser mode and blurMode set to false.
            binding.pathBlurPreview.setMode(PathBlurView.MODE_ERASER);
            blurMode = false;
            notifyPropertyChanged(BR.btnPenRes);
            notifyPropertyChanged(BR.btnEraserRes);
            notifyPropertyChanged(BR.btnPenTextColor);
            notifyPropertyChanged(BR.btnEraserTextColor);
        }

        public void onSaveClick(View view) {
            facePastePresenter.save();
        }
    }
}
