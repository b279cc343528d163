/*
 * Runs a drawing screen. Touches on the cover image go to an injected presenter, and the presenter
 * answers through view callbacks that draw stroke paths, toggle undo and redo, set pen color and
 * size, and capture the drawn layer as a bitmap. An inner observable view model holds the UI state
 * for data binding: each setter stores a value and then notifies the bound property ids, so the
 * layout reads the getters again. The binding and view model are created in createContentView, and
 * the listeners and callbacks wired in onContentReady depend on them. A one-shot layout listener
 * sends the preview container's size to the presenter and records the offsets used to center the
 * color cursor.
 */
package com.torbelor.psmaster.smearphoto;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.pen.PenContract;
import com.torbelor.model.ps.pen.PenModule;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.databinding.ActivityPenBinding;
import com.torbelor.psmaster.util.ColorBarUtil;
import com.torbelor.psmaster.view.ColorBar;

import javax.inject.Inject;

public class PenActivity extends BaseNoFragmentActivity implements PenContract.View, ColorBar.IColorCursorPositionCallback {
    @Inject
    PenContract.Presenter presenter;

    /**
     * Subcomponent made from the shared smear-target component plus PenModule; releaseResources
     * drops the reference.
     */
    private PenComponent component;

    private ActivityPenBinding binding;
    private ViewModel viewModel;

    /**
     * Set by onCursorPositionChanged and cleared by onCursorRelease; getCursorVisibility reads it.
     */
    private boolean hasCursor;

    /**
     * Window position of the root view, captured once after the first layout; the cursor getters
     * subtract it from the reported cursor point.
     */
    private int windowOffsetX;
    private int windowOffsetY;

    /**
     * Taken from the toolbar container's size; half of each is subtracted so the cursor is
     * centered on the point.
     */
    private int cursorWidth;
    private int cursorHeight;

    /**
     * Last cursor point reported by the color bar, read by getCursorX and getCursorY.
     */
    private int pointX;
    private int pointY;

    @Override
    public void onCursorRelease() {
        // Hides the cursor by clearing the flag and making the binding re-read
        // getCursorVisibility.
        hasCursor = false;
        viewModel.notifyPropertyChanged(BR.cursorVisibility);
    }

    @Override
    protected void preInit() {
        // The shared smear-target component must already exist here, or calling plus on null
        // throws. Injection comes before attachView because the presenter field stays null until
        // inject runs.
        component = ComponentManager.getInstance().getSmearTargetComponent().plus(new PenModule());
        component.inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        binding.coverImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The position is updated for every action, before the switch, so the indicator
                // follows the finger on down, move, up and cancel alike.
                viewModel.setPosition((int)event.getX(), (int)event.getY());

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        presenter.onTouchDown(event.getX(), event.getY());
                        // On each down, the preview's scale is set to the inverse of the
                        // container's current zoom. For example, a zoom of 2 gives a preview scale
                        // of 0.5.
                        float scaleFactor = binding.previewContainer.getScaleFactor();
                        binding.imagePreview.setScaleX(1 / scaleFactor);
                        binding.imagePreview.setScaleY(1 / scaleFactor);
                        viewModel.setDrawing(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        presenter.onTouchMove(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        presenter.onTouchUp(event.getX(), event.getY());
                        viewModel.setDrawing(false);
                        break;
                    // Cancel ends the drawing state like up does, but tells the presenter to
                    // cancel instead of passing a final point.
                    case MotionEvent.ACTION_CANCEL:
                        viewModel.setDrawing(false);
                        presenter.onTouchCancel();
                        break;
                }
                // Returning true consumes the down event; without it Android would not deliver the
                // later move and up events to this listener.
                return true;
            }
        });
        // Color changes go only to the presenter, which reports the chosen color back through
        // setPenColor. Cursor position events come to this activity.
        binding.colorBar.setColors(ColorBarUtil.getPenColors());
        binding.colorBar.setColorCallback(new ColorBar.IColorCallback() {
            @Override
            public void onColorChanged(int color) {
                presenter.selectColor(color);
            }
        });
        binding.colorBar.setPositionCallback(this);

        // Started last, so the listeners and callbacks are already wired when the presenter
        // begins.
        presenter.start();
    }

    @Override
    protected void releaseResources() {
        // Only the component reference is dropped here; the presenter is destroyed in onDestroy.
        component = null;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public Bitmap captureBitmap() {
        final View target = binding.coverImage;
        // The cache is enabled and built, then copied into a non-mutable ARGB_8888 bitmap before
        // it is disabled. The returned bitmap therefore does not depend on the cache that the view
        // discards.
        target.setDrawingCacheEnabled(true);
        target.buildDrawingCache();
        Bitmap bitmap = target.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
        target.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    public void setRedoEnabled(boolean flag) {
        viewModel.setRedoFlag(flag);
    }

    @Override
    public float getScaleFactor() {
        return binding.previewContainer.getScaleFactor();
    }

    @Override
    public void clearPath() {
        binding.coverImage.clear();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_pen, container, true);

        // Sizes read after layout are real values; read during inflation they would still be zero.
        // The listener removes itself on its first call, so the size is reported only once.
        binding.previewContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final View view = binding.previewContainer;
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        presenter.setContainerSize(new BuguaSize(view.getWidth(), view.getHeight()));

                        int[] location = new int[2];
                        binding.getRoot().getLocationInWindow(location);
                        windowOffsetX = location[0];
                        windowOffsetY = location[1];

                        cursorWidth = binding.toolbarContainer.getWidth();
                        cursorHeight = binding.toolbarContainer.getHeight();
                    }
                });

        // The view model is created and bound after inflation, so the layout expressions resolve
        // against it.
        viewModel = new ViewModel();
        binding.setViewModel(viewModel);
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        binding.compareButton.setImageBitmap(bitmap);
    }

    @Override
    public void setUndoEnabled(boolean flag) {
        viewModel.setUndoFlag(flag);
    }

    @Override
    public void setPenColor(int penColor) {
        viewModel.setPenColorValue(penColor);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    // notifyPropertyChanged 的参数为数据绑定生成的 BR 字段 id
    public class ViewModel extends BaseObservable {
        /**
         * Until the presenter says otherwise: size SIZE3, black ink, and undo and redo off.
         */
        private PenContract.PathSizeEnum pathSize = PenContract.PathSizeEnum.SIZE3;
        private boolean undoEnabled = false;
        private boolean redoEnabled = false;
        private boolean drawing = false;
        private int penColor = Color.BLACK;

        private int positionX;
        private int positionY;

        /**
         * Coordinates come from the touch event and are relative to the cover image.
         */
        public void setPosition(int x, int y) {
            this.positionX = x;
            this.positionY = y;
            notifyPropertyChanged(BR.indicatorMarginLeft);
            notifyPropertyChanged(BR.indicatorMarginTop);
        }

        public void setRedoFlag(boolean flag) {
            this.redoEnabled = flag;
            notifyPropertyChanged(BR.btnRedoRes);
        }

        public void setUndoFlag(boolean flag) {
            this.undoEnabled = flag;
            notifyPropertyChanged(BR.btnUndoRes);
        }

        public void setDrawing(boolean flag) {
            this.drawing = flag;
            notifyPropertyChanged(BR.indicatorVisibility);
        }

        public void onSize2Click(View view) {
            presenter.selectPathSize(PenContract.PathSizeEnum.SIZE2);
        }

        public void onSize3Click(View view) {
            presenter.selectPathSize(PenContract.PathSizeEnum.SIZE3);
        }

        public void onSize4Click(View view) {
            presenter.selectPathSize(PenContract.PathSizeEnum.SIZE4);
        }

        @Bindable
        public int getRedoIcon() {
            // The icon follows the flag that setRedoFlag sets from the presenter.
            if (!redoEnabled) {
                return R.drawable.btn_redo_disable;
            } else {
                return R.drawable.btn_redo_enable;
            }
        }

        @Bindable
        public int getUndoIcon() {
            if (!undoEnabled) {
                return R.drawable.btn_undo_disable;
            } else {
                return R.drawable.btn_undo_enable;
            }
        }

        @Bindable
        public int getCursorX() {
            // Example: pointX 300, windowOffsetX 0 and cursorWidth 80 give 300 - 0 - 40 = 260.
            return PenActivity.this.pointX - windowOffsetX - cursorWidth / 2;
        }

        @Bindable
        public int getCursorY() {
            return PenActivity.this.pointY - windowOffsetY - cursorHeight / 2;
        }

        public void onUndoClick(View view) {
            // Clicks while undo is disabled are ignored, so the presenter only gets undo calls it
            // has enabled.
            if (undoEnabled) {
                presenter.undo();
            }
        }

        @Bindable
        public Drawable getPenColorDrawable() {
            // A color value of 0 (fully transparent) is shown with the transparent_grid_bg
            // drawable, because a ColorDrawable of it would show nothing.
            if (penColor == 0) {
                Resources res = getResources();
                return res.getDrawable(R.drawable.transparent_grid_bg);
            }
            return new ColorDrawable(penColor);
        }

        @Bindable
        public int getCursorVisibility() {
            return hasCursor ? View.VISIBLE : View.INVISIBLE;
        }

        @Bindable
        public int getPositionX() {
            return positionX;
        }

        @Bindable
        public int getPositionY() {
            return positionY;
        }

        @Bindable
        public int getSizeIcon() {
            switch (pathSize) {
                case SIZE1:
                    return R.drawable.icon_mosaic_size1;
                case SIZE2:
                    return R.drawable.icon_mosaic_size2;
                case SIZE3:
                    return R.drawable.icon_mosaic_size3;
                case SIZE4:
                    return R.drawable.icon_mosaic_size4;
            }
            // -1 is returned for any enum value not listed above.
            return -1;
        }

        @Bindable
        public int getPlaceholderVisibility() {
            return drawing? View.VISIBLE : View.INVISIBLE;
        }

        @Bindable
        public int getPenColor() {
            return penColor;
        }

        public void onSize1Click(View view) {
            presenter.selectPathSize(PenContract.PathSizeEnum.SIZE1);
        }

        @Bindable
        public int getSize1Button() {
            // Each of the four size buttons shows its selected drawable only when it matches
            // pathSize, so at most one appears selected.
            if (pathSize == PenContract.PathSizeEnum.SIZE1) {
                return R.drawable.btn_mosaic_size1_selected;
            }
            return R.drawable.btn_mosaic_size1_normal;
        }

        @Bindable
        public int getSize2Button() {
            if (pathSize == PenContract.PathSizeEnum.SIZE2) {
                return R.drawable.btn_mosaic_size2_selected;
            }
            return R.drawable.btn_mosaic_size2_normal;
        }

        @Bindable
        public int getSize3Button() {
            if (pathSize == PenContract.PathSizeEnum.SIZE3) {
                return R.drawable.btn_mosaic_size3_selected;
            }
            return R.drawable.btn_mosaic_size3_normal;
        }

        @Bindable
        public int getSize4Button() {
            if (pathSize == PenContract.PathSizeEnum.SIZE4) {
                return R.drawable.btn_mosaic_size4_selected;
            }
            return R.drawable.btn_mosaic_size4_normal;
        }

        @Bindable
        public int getWhiteVisibility() {
            // True only for exactly opaque white; any other value, including near-white, gives
            // INVISIBLE.
            return Color.WHITE == penColor ? View.VISIBLE : View.INVISIBLE;
        }

        public void onCloseClick(View view) {
            finish();
        }

        /**
         * Stores the color and then notifies the three color-related ids, so every view bound to
         * them refreshes.
         */
        public void setPenColorValue(int penColor) {
            this.penColor = penColor;
            notifyPropertyChanged(BR.whiteIconVisibility);
            notifyPropertyChanged(BR.penColor);
            notifyPropertyChanged(BR.cursorPreview);
        }

        /**
         * Notifies the indicator and all four size buttons, so the old selection is cleared and
         * the new one shown.
         */
        public void setPathSizeValue(PenContract.PathSizeEnum sizeValue) {
            this.pathSize = sizeValue;
            notifyPropertyChanged(BR.indicatorResources);
            notifyPropertyChanged(BR.size1Icon);
            notifyPropertyChanged(BR.size2Icon);
            notifyPropertyChanged(BR.size3Icon);
            notifyPropertyChanged(BR.size4Icon);
        }

        public void onSaveClick(View view) {
            presenter.save();
        }

        public void onRedoClick(View view) {
            // Like undo, redo runs only while the presenter has enabled it.
            if (redoEnabled) {
                presenter.redo();
            }
        }
    }

    private int getPathWidth(PenContract.PathSizeEnum pathSize) {
        // Stays 0 for any size not listed, which draws a zero-width stroke.
        int width = 0;

        switch (pathSize) {
            case SIZE1:
                width = getResources().getDimensionPixelSize(R.dimen.pen_width_1);
                break;
            case SIZE2:
                width = getResources().getDimensionPixelSize(R.dimen.pen_width_2);
                break;
            case SIZE3:
                width = getResources().getDimensionPixelSize(R.dimen.pen_width_3);
                break;
            case SIZE4:
                width = getResources().getDimensionPixelSize(R.dimen.pen_width_4);
                break;
        }

        return width;
    }

    @Override
    public void resetPaths() {
        binding.coverImage.clear();
    }

    @Override
    public void setCanvasSize(BuguaSize buguaSize) {
        // The cover container's layout size is set to the given dimensions, in pixels.
        View view = binding.coverContainer;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = buguaSize.getWidth();
        layoutParams.height = buguaSize.getHeight();
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void setPathSize(PenContract.PathSizeEnum pathSize) {
        viewModel.setPathSizeValue(pathSize);
    }

    @Override
    public void drawPath(PenContract.PenPath path) {
        // The width is divided by the path's scale and truncated. For example, a 12 px dimension
        // at scale 2 draws 6 px, and at scale 0.5 draws 24 px.
        binding.coverImage.drawPath(path.getPath(),
                (int) (getPathWidth(path.getPathSize())/ path.getScale()),
                path.getColor());
    }

    @Override
    public void onCursorPositionChanged(BuguaPoint point) {
        // The point is stored before the notifications, so the cursor getters read the new
        // position.
        hasCursor = true;
        pointX = point.getX();
        pointY = point.getY();
        viewModel.notifyPropertyChanged(BR.cursorPreview);
        viewModel.notifyPropertyChanged(BR.cursorMarginLeft);
        viewModel.notifyPropertyChanged(BR.cursorMarginTop);
        viewModel.notifyPropertyChanged(BR.cursorVisibility);
    }
}
