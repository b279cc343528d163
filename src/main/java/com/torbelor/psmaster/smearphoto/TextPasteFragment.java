/*
 * Edits a text sticker on top of a photo: it shows the target bitmap, sizes a paste board over it,
 * and lets two color bars recolor the selected text pic's background and text. It also toggles the
 * pic's border and applies the board to the photo. onCreate injects the presenter and renderer,
 * attaches this view and starts the presenter. After the first layout, onViewCreated passes the
 * container size to presenter.updateSize, which calls back setSize and adds a centered pic. Each
 * edit changes the presenter's current pic, redraws it through picRender and calls showEmptyState
 * so the bound properties are read again. ViewModel reads this fragment's cursor and layout fields
 * and the presenter's pic, so both share that state.
 */
package com.torbelor.psmaster.smearphoto;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.ITextPastePic;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.databinding.FragmentTextPasteBinding;
import com.torbelor.psmaster.smearphoto.render.IPastePicRender;
import com.torbelor.psmaster.util.ColorBarUtil;
import com.torbelor.psmaster.view.ColorBar;

import javax.inject.Inject;

public class TextPasteFragment extends BaseFragment
        implements TextPasteContract.View<BitmapCacheFileTarget.BitmapCache>, ColorBar.IColorCursorPositionCallback {
    /**
     * Selects which of the two color settings the preview and the button states follow; ViewModel
     * starts on TEXT_COLOR.
     */
    private enum ColorType {
        BG_COLOR, TEXT_COLOR
    }
    private FragmentTextPasteBinding binding;
    @Bind(R.id.target) ImageView targetImageView;
    /**
     * Container that the renderer draws pics into; setSize resizes it to the canvas size the
     * presenter computes.
     */
    @Bind(R.id.board) FrameLayout board;
    @Bind(R.id.targetContainer) FrameLayout targetContainer;
    @Inject
    TextPasteContract.Presenter presenter;
    @Inject
    IPastePicRender picRender;
    private ViewModel viewModel;
    /**
     * Window position of the fragment's root view, taken once after the first layout and
     * subtracted from the cursor position in getPointX and getPointY; zero until then.
     */
    private int boardWindowX, boardWindowY;
    /**
     * Size of binding.linearLayout, halved in getPointX and getPointY so the preview is centered
     * on the cursor.
     */
    private int previewWidth, previewHeight;
    /**
     * Last position reported by either color bar; hasPoint is true from a position change until
     * onCursorRelease.
     */
    private int pointX, pointY;
    private boolean hasPoint = false;

    /**
     * Data-binding model whose getters read this fragment's fields and the presenter's current pic
     * on each call, so changing values only reach the layout after notifyPropertyChanged for the
     * matching id.
     */
    public class ViewModel extends BaseObservable {
        private ColorType colorType = ColorType.TEXT_COLOR;

        /**
         * Notifies the property ids that depend on the selected color type so the layout reads
         * them again after the switch.
         */
        void setColorType(ColorType colorType) {
            this.colorType = colorType;
            notifyPropertyChanged(BR.bgColorResource);
            notifyPropertyChanged(BR.bgColorTextColor);
            notifyPropertyChanged(BR.txtColorResources);
            notifyPropertyChanged(BR.txtColorTextColor);
            notifyPropertyChanged(BR.bgColorSettingVisibility);
            notifyPropertyChanged(BR.txtColorSettingVisibility);
            notifyPropertyChanged(BR.bgColorIndicatorVisibility);
            notifyPropertyChanged(BR.bgTransparentIndicatorVisibility);
            notifyPropertyChanged(BR.bgTransparentIndicatorRes);
            notifyPropertyChanged(BR.txtColorIndicatorVisibility);
            notifyPropertyChanged(BR.txtTransparentIndicatorVisibility);
            notifyPropertyChanged(BR.txtTransparentIndicatorRes);
        }

        public void onCloseClick(View view) {
            getActivity().finish();
        }

        public void onBgColorClick(View view) {
            setColorType(ColorType.BG_COLOR);
        }

        public void onTextColorClick(View view) {
            setColorType(ColorType.TEXT_COLOR);
        }

        public void onApplyClick(View view) {
            presenter.apply();
        }

        /**
         * Does nothing while no pic is selected; otherwise it sets the border, redraws the pic and
         * refreshes the bindings.
         */
        public void onFlagToggled(CompoundButton buttonView, boolean isChecked) {
            ITextPastePic textPastePic = presenter.getTextPastePic();
            if (textPastePic != null) {
                textPastePic.setBorder(isChecked);
                picRender.showPic(textPastePic);
                showEmptyState();
            }
        }

        @Bindable
        public int getPointVisibility() {
            // INVISIBLE rather than GONE, so the preview keeps its place in the layout while
            // hidden.
            return hasPoint ? View.VISIBLE : View.INVISIBLE;
        }

        @Bindable
        public int getPointX() {
            // Example: cursor x 300, board window x 20, preview width 80 gives 300 - 20 - 40 =
            // 240, so the preview's center sits on the cursor.
            return pointX - boardWindowX - previewWidth / 2;
        }

        @Bindable
        public int getPointY() {
            return pointY - boardWindowY - previewHeight / 2;
        }

        @Bindable
        public Drawable getColorPreview() {
            // Returns null when the fragment is not attached to an activity, because the grid
            // drawable needs its resources.
            Activity activity = getActivity();
            if (activity == null) {
                return null;
            }
            int bgColor = 0;
            switch (colorType) {
                case BG_COLOR: bgColor = getBgColor(); break;
                case TEXT_COLOR: bgColor = getTextColor(); break;
            }
            // A fully transparent color shows the checkered grid drawable; any other color is
            // shown as a solid ColorDrawable.
            if (bgColor == Color.TRANSPARENT) {
                return activity.getResources().getDrawable(R.drawable.transparent_grid_bg);
            } else {
                return new ColorDrawable(bgColor);
            }
        }

        @Bindable
        public int getBgColorBackground() {
            ITextPastePic textPastePic = presenter.getTextPastePic();
            // Returns a drawable resource id, not a color: an icon when the background is fully
            // transparent, otherwise a transparent drawable.
            if (textPastePic != null && textPastePic.getTextBgColor() == Color.TRANSPARENT) {
                return R.drawable.icon_transparent;
            } else {
                return R.drawable.transparent;
            }
        }

        @Bindable
        public int getTextColor() {
            ITextPastePic textPastePic = presenter.getTextPastePic();
            // With no pic selected it falls back to white text; getBgColor falls back to a
            // transparent background.
            return textPastePic != null ? textPastePic.getTextColor() : Color.WHITE;
        }

        @Bindable
        public int getBgColor() {
            ITextPastePic textPastePic = presenter.getTextPastePic();
            return textPastePic != null ? textPastePic.getTextBgColor() : Color.TRANSPARENT;
        }

        @Bindable
        public boolean isPasteFlagSet() {
            ITextPastePic textPastePic = presenter.getTextPastePic();
            return textPastePic != null ? textPastePic.isBorder() : false;
        }

        @Bindable
        public int getTextButtonColor() {
            // The getters below return resource ids or visibility constants chosen by colorType,
            // so exactly one of the text and background buttons looks selected.
            return colorType == ColorType.TEXT_COLOR ? R.color.colorTextSelected : R.color.colorTextNormal;
        }

        @Bindable
        public int getTextIndicatorVisibility() {
            return colorType == ColorType.TEXT_COLOR ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getTextButtonIcon() {
            return colorType == ColorType.TEXT_COLOR ? R.drawable.btn_text_color_selected : R.drawable.btn_text_color_normal;
        }

        @Bindable
        public int getBgTextColor() {
            return colorType == ColorType.BG_COLOR ? R.color.colorTextSelected : R.color.colorTextNormal;
        }

        @Bindable
        public int getBgIndicatorVisibility() {
            return colorType == ColorType.BG_COLOR ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getBgButtonIcon() {
            return colorType == ColorType.BG_COLOR ? R.drawable.btn_text_bgcolor_selected : R.drawable.btn_text_bgcolor_normal;
        }

        @Bindable
        public int getBgTransparentButtonVisibility() {
            ITextPastePic textPastePic = presenter.getTextPastePic();
            // Complements getBgTransparentVisibility: for the same background color one of the two
            // is VISIBLE and the other INVISIBLE.
            if (textPastePic == null || !isTransparentColor(textPastePic.getTextBgColor())) {
                return View.INVISIBLE;
            } else {
                return View.VISIBLE;
            }
        }

        @Bindable
        public int getBgColorIcon() {
            ITextPastePic textPastePic = presenter.getTextPastePic();
            // Shows the white icon only for a pure white background; every other color, and no
            // pic, gives the transparent icon.
            return textPastePic != null && textPastePic.getTextBgColor() == Color.WHITE ? R.drawable.icon_white : R.drawable.icon_transparent;
        }

        @Bindable
        public int getBgTransparentVisibility() {
            ITextPastePic textPastePic = presenter.getTextPastePic();
            if (textPastePic == null || !isTransparentColor(textPastePic.getTextBgColor())) {
                return View.VISIBLE;
            } else {
                return View.INVISIBLE;
            }
        }

        @Bindable
        public int getTextTransparentVisibility() {
            ITextPastePic textPastePic = presenter.getTextPastePic();
            // Complements getTextColorIndicatorVisibility in the same way, based on the text
            // color.
            if (textPastePic == null || !isTransparentColor(textPastePic.getTextColor())) {
                return View.INVISIBLE;
            } else {
                return View.VISIBLE;
            }
        }

        @Bindable
        public int getTextColorIndicatorVisibility() {
            ITextPastePic textPastePic = presenter.getTextPastePic();
            if (textPastePic == null || !isTransparentColor(textPastePic.getTextColor())) {
                return View.VISIBLE;
            } else {
                return View.INVISIBLE;
            }
        }

        @Bindable
        public int getTextColorIcon() {
            ITextPastePic textPastePic = presenter.getTextPastePic();
            return textPastePic != null && textPastePic.getTextColor() == Color.WHITE ? R.drawable.icon_white : R.drawable.icon_transparent;
        }

        private boolean isTransparentColor(int color) {
            // Treats both fully transparent and pure white as "transparent" for the visibility
            // getters above.
            return color == Color.TRANSPARENT || color == Color.WHITE;
        }
    }

    /**
     * Called by the presenter whenever the board's selection changes, and locally after each edit,
     * so every value that depends on the pic is read again.
     */
    @Override
    public void showEmptyState() {
        // Refresh the bound properties that depend on the current pic
        viewModel.notifyPropertyChanged(BR.currentBgColor);
        viewModel.notifyPropertyChanged(BR.currentBgTransparent);
        viewModel.notifyPropertyChanged(BR.currentTxtColor);
        viewModel.notifyPropertyChanged(BR.cursorPreview);
        viewModel.notifyPropertyChanged(BR.bgColorIndicatorVisibility);
        viewModel.notifyPropertyChanged(BR.bgTransparentIndicatorVisibility);
        viewModel.notifyPropertyChanged(BR.bgTransparentIndicatorRes);
        viewModel.notifyPropertyChanged(BR.txtColorIndicatorVisibility);
        viewModel.notifyPropertyChanged(BR.txtTransparentIndicatorVisibility);
        viewModel.notifyPropertyChanged(BR.txtTransparentIndicatorRes);
        viewModel.notifyPropertyChanged(BR.borderChecked);
    }

    @Override
    public void onCursorRelease() {
        // Hides the cursor preview until the next position change.
        hasPoint = false;
        viewModel.notifyPropertyChanged(BR.cursorVisibility);
    }

    @Override
    public void finish() {
        // Called by the presenter once applying the board has succeeded.
        getActivity().finish();
    }

    /**
     * Injection comes first because the presenter is used right after it. attachView must precede
     * subscribe, which throws when no view is attached. The view model is created here so
     * inflateContentView can bind it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentManager.getInstance().getTextPastePicBoardComponent().inject(this);
        viewModel = new ViewModel();
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes all presenter work; relies on onCreate having called presenter.start, which
        // creates the subscription set.
        presenter.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws all pics and refreshes the bindings each time the fragment resumes.
        hideToolbar();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Container sizes are only known after layout, so this waits for the first global layout
        // and removes itself first so the size is sent to the presenter only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = targetContainer.getWidth();
                int height = targetContainer.getHeight();
                // The presenter fits the photo into this size, then calls setSize and adds a pic
                // at the center of the canvas.
                presenter.updateSize(new BuguaSize(width, height));
                // Get the position of this view relative to window
                int[] windowPos = new int[2];
                view.getLocationInWindow(windowPos);
                boardWindowX = windowPos[0];
                boardWindowY = windowPos[1];
                // Read after layout so getPointX and getPointY can center the preview on the
                // cursor.
                previewWidth = binding.linearLayout.getWidth();
                previewHeight = binding.linearLayout.getHeight();
            }
        });
        // Runs right away, while the layout listener above runs later, so the renderer is already
        // attached when the presenter adds its first pic.
        picRender.attachToLayout(board);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates straight into the container; viewModel must already exist, since it is bound at
        // the end of this method.
        binding = FragmentTextPasteBinding.inflate(inflater, container, true);
        // The first bar edits the background color and the second the text color; both report
        // cursor moves to this fragment.
        binding.colorBarFirst.setColors(ColorBarUtil.getBgColors());
        binding.colorBarFirst.setColorCallback(bgColorCallback);
        binding.colorBarFirst.setPositionCallback(this);
        binding.colorBarSecond.setColors(ColorBarUtil.getTextColors());
        binding.colorBarSecond.setColorCallback(textColorCallback);
        binding.colorBarSecond.setPositionCallback(this);
        binding.setViewModel(viewModel);
    }

    /**
     * Ignores color changes while no pic is selected; otherwise it updates, redraws and refreshes
     * like the border toggle.
     */
    private ColorBar.IColorCallback bgColorCallback = new ColorBar.IColorCallback() {
        @Override
        public void onColorChanged(int color) {
            ITextPastePic textPastePic = presenter.getTextPastePic();
            if (textPastePic != null) {
                textPastePic.setTextBgColor(color);
                picRender.showPic(textPastePic);
                showEmptyState();
            }
        }
    };

    private ColorBar.IColorCallback textColorCallback = new ColorBar.IColorCallback() {
        @Override
        public void onColorChanged(int color) {
            ITextPastePic textPastePic = presenter.getTextPastePic();
            if (textPastePic != null) {
                textPastePic.setTextColorKeepBorderOverride(color);
                picRender.showPic(textPastePic);
                showEmptyState();
            }
        }
    };

    /**
     * Despite its name it redraws every pic and refreshes the bindings; the presenter calls it
     * after adding a pic.
     */
    @Override
    public void hideToolbar() {
        picRender.refreshPics();
        showEmptyState();
    }

    @Override
    public void onCursorPositionChanged(BuguaPoint pos) {
        // Stores the position and notifies the cursor preview, margin and visibility properties so
        // the preview follows the cursor.
        hasPoint = true;
        this.pointX = pos.getX();
        this.pointY = pos.getY();
        viewModel.notifyPropertyChanged(BR.cursorPreview);
        viewModel.notifyPropertyChanged(BR.cursorMarginLeft);
        viewModel.notifyPropertyChanged(BR.cursorMarginTop);
        viewModel.notifyPropertyChanged(BR.cursorVisibility);
    }

    @Override
    public void showTargetBitmap(BitmapCacheFileTarget.BitmapCache target) {
        // Hands the loaded target bitmap to its own display method, which draws it into the image
        // view.
        target.display(targetImageView);
    }

    @Override
    public void setSize(BuguaSize size) {
        // Casts to FrameLayout.LayoutParams, so the board's parent in the layout must be a
        // FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) board.getLayoutParams();
        params.width = size.getWidth();
        params.height = size.getHeight();
        board.setLayoutParams(params);
    }
}
