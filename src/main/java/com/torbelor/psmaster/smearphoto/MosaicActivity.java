/*
 * Mosaic editing screen that shows a source image with a mask overlay and turns touches on the
 * mask view into path start, continue, finish and cancel calls on an injected presenter. It then
 * renders whatever the presenter sends back through the view contract. The presenter is obtained
 * in preInit, is given the canvas size once the zoom layout has been laid out, and is asked to
 * load the image once content is ready. The inner ViewModel holds button and cursor state for data
 * binding, and its click handlers pass user choices to the same presenter, which answers by
 * calling the setters here. Stroke widths come from four dimension resources chosen by path size.
 */
package com.torbelor.psmaster.smearphoto;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.android.databinding.library.baseAdapters.BR;
import com.orhanobut.logger.Logger;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.mosaic.MosaicContract;
import com.torbelor.model.ps.mosaic.MosaicModule;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.databinding.ActivityMosaicBinding;

import javax.inject.Inject;

public class MosaicActivity extends BaseNoFragmentActivity implements MosaicContract.View {

    /**
     * Filled by component.inject in preInit; every other method here dereferences it without a
     * null check.
     */
    @Inject
    MosaicContract.Presenter presenter;

    private ActivityMosaicBinding binding;
    private ViewModel viewModel;
    private MosaicComponent component;

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with attach set to true, so the layout is added directly to viewGroup.
        binding = ActivityMosaicBinding.inflate(inflater, viewGroup, true);
        // The zoom layout reports zero width and height until its first layout pass, so the canvas
        // size is read from a global layout callback instead of here.
        binding.zoomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View container = binding.zoomLayout;
                // The listener removes itself on its first call, so the presenter gets the canvas
                // size once and not after every later layout.
                container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                presenter.setCanvasSize(new BuguaSize(container.getWidth(), container.getHeight()));
            }
        });

        viewModel = new ViewModel();
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void preInit() {
        // The mosaic component is built on top of the smear target component with MosaicModule
        // added, and then fills this activity's injected field.
        component = ComponentManager.getInstance()
            .getSmearTargetComponent()
            .plus(new MosaicModule());
        component.inject(this);
        // The view is attached right after injection, so the presenter may call back into this
        // activity from this point on.
        presenter.attachView(this);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // Returning true below consumes ACTION_DOWN, which Android requires for this view to keep
        // receiving the MOVE, UP and CANCEL events of the same gesture.
        binding.mosaicView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cursor indicator follows every event, including the final UP or CANCEL.
                viewModel.setCursorPosition((int) event.getX(), (int) event.getY());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        presenter.startPath(event.getX(), event.getY());
                        // The panel lives inside the zoom layout, so scaling it by the inverse of
                        // the zoom keeps it the same size on screen; at a zoom of 2 it is drawn at
                        // 0.5.
                        float scaleFactor = binding.zoomLayout.getScaleFactor();
                        binding.pathSizePanel.setScaleX(1 / scaleFactor);
                        binding.pathSizePanel.setScaleY(1 / scaleFactor);
                        viewModel.setPanelVisible(true);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        presenter.continuePath(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        Logger.t("MosaicActivity").d("ACTION_UP");
                        presenter.finishPath(event.getX(), event.getY());
                        viewModel.setPanelVisible(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Logger.t("MosaicActivity").d("ACTION_CANCEL");
                        viewModel.setPanelVisible(false);
                        presenter.cancelPath();
                        break;
                }
                return true;
            }
        });
        // Loading is requested only after the touch listener is installed.
        presenter.loadImage();
    }

    @Override
    protected void releaseResources() {
        component = null;
    }

    @Override
    public void showBitmaps(Bitmap sourceBitmap, Bitmap maskBitmap) {
        binding.sourceImage.setImageBitmap(sourceBitmap);
        binding.mosaicView.setImageBitmap(maskBitmap);
    }

    @Override
    public void showCanvasSize(BuguaSize size) {
        // The cover container is resized to exactly the canvas size the presenter computed.
        View coverContainer = binding.coverContainer;
        ViewGroup.LayoutParams layoutParams = coverContainer.getLayoutParams();
        layoutParams.width = size.getWidth();
        layoutParams.height = size.getHeight();
        coverContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void redraw() {
        binding.mosaicView.redraw();
    }

    @Override
    public void updatePath(final MosaicContract.MosaicPath path) {
        // Stroke width is the dimension for the path's size divided by the path's own width,
        // truncated to int; with a 40 px dimension and a width of 2 the stroke is 20 px.
        switch (path.getType()) {
            case ERASER:
                binding.mosaicView.erasePath(path.getPath(),
                    (int) (getPathWidth(path.getSize()) / path.getWidth()));
                break;
            case PEN:
                binding.mosaicView.drawPath(path.getPath(),
                    (int) (getPathWidth(path.getSize()) / path.getWidth()));
                break;
        }
    }

    @Override
    public void clearPaths() {
        binding.mosaicView.clearPaths();
    }

    @Override
    public void setRedoEnabled(boolean enabled) {
        viewModel.setRedoEnabled(enabled);
    }

    @Override
    public void setUndoEnabled(boolean enable) {
        viewModel.setUndoEnabled(enable);
    }

    @Override
    public void setPathSize(MosaicContract.PathSizeEnum size) {
        viewModel.setPathSize(size);
    }

    @Override
    public void setPathType(MosaicContract.PathType pathType) {
        viewModel.setPathType(pathType);
    }

    @Override
    public Bitmap getCoverBitmap() {
        View view = binding.mosaicView;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The drawing cache bitmap belongs to the view and is dropped once the cache is disabled,
        // so an immutable ARGB_8888 copy is taken before turning the cache off again.
        Bitmap sourceBitmap = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
        view.setDrawingCacheEnabled(false);
        return sourceBitmap;
    }

    @Override
    public float getPenWidth() {
        // The value reported as pen width is the zoom layout's current scale factor.
        return binding.zoomLayout.getScaleFactor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class teardown has run.
        presenter.destroy();
    }

    private int getPathWidth(MosaicContract.PathSizeEnum pathSize) {
        // Stays 0 for any size the cases below do not match.
        int pathWidth = 0;
        switch (pathSize) {
            case SIZE1:
                pathWidth = getResources().getDimensionPixelSize(R.dimen.mosaic_width_1);
                break;
            case SIZE2:
                pathWidth = getResources().getDimensionPixelSize(R.dimen.mosaic_width_2);
                break;
            case SIZE3:
                pathWidth = getResources().getDimensionPixelSize(R.dimen.mosaic_width_3);
                break;
            case SIZE4:
                pathWidth = getResources().getDimensionPixelSize(R.dimen.mosaic_width_4);
                break;
        }
        return pathWidth;
    }

    /**
     * Observable screen state for data binding; each setter stores its value and notifies the
     * bindable ids that depend on it, so bound views read the getters again.
     */
    public class ViewModel extends BaseObservable {
        private boolean undoEnabled = false;
        private boolean redoEnabled = false;
        private MosaicContract.PathSizeEnum pathSize;
        private boolean panelVisible = false;
        private BuguaPoint cursorPoint = new BuguaPoint(0, 0);
        /**
         * Pixel width of the current path size, cached so the cursor getters can centre the
         * indicator without reading resources on every touch.
         */
        private int pathWidth;

        public void setRedoEnabled(boolean enabled) {
            redoEnabled = enabled;
            notifyPropertyChanged(BR.redoIcon);
        }

        public void onClickUndo(View view) {
            presenter.undo();
        }

        public void setPathType(MosaicContract.PathType pathType) {
            // Selection of the pen and eraser labels is set on the views directly rather than
            // through a bound property.
            binding.penText.setSelected(pathType == MosaicContract.PathType.PEN);
            binding.eraserText.setSelected(pathType == MosaicContract.PathType.ERASER);
        }

        public void setPathSize(MosaicContract.PathSizeEnum size) {
            pathSize = size;
            // Recomputed here so the cursor offsets match the new size straight away.
            pathWidth = getPathWidth(pathSize);
            // All four size icons are notified because choosing one size changes the selected
            // state of the others too.
            notifyPropertyChanged(BR.size1Icon);
            notifyPropertyChanged(BR.size2Icon);
            notifyPropertyChanged(BR.size3Icon);
            notifyPropertyChanged(BR.size4Icon);
            notifyPropertyChanged(BR.indicatorResources);
        }

        public void setUndoEnabled(boolean enable) {
            undoEnabled = enable;
            notifyPropertyChanged(BR.undoIcon);
        }

        public void onClickClose(View view) {
            close();
        }

        public void onClickEraser(View view) {
            presenter.setPathType(MosaicContract.PathType.ERASER);
        }

        public void onClickPen(View view) {
            presenter.setPathType(MosaicContract.PathType.PEN);
        }

        public void onClickClear(View view) {
            presenter.redo();
        }

        @Bindable
        public int getRedoIcon() {
            return redoEnabled ? R.drawable.btn_redo_enable : R.drawable.btn_redo_disable;
        }

        public void setCursorPosition(int x, int y) {
            // The point object is updated in place rather than replaced.
            cursorPoint.set(x, y);
            notifyPropertyChanged(BR.indicatorMarginLeft);
            notifyPropertyChanged(BR.indicatorMarginTop);
        }

        @Bindable
        public int getUndoIcon() {
            return undoEnabled ? R.drawable.btn_undo_enable : R.drawable.btn_undo_disable;
        }

        public void onClickSizeMedium(View view) {
            presenter.setPathSize(MosaicContract.PathSizeEnum.SIZE2);
        }

        @Bindable
        public int getPathSizeIcon() {
            // Stays -1 when no case matches.
            int icon = -1;
            switch (pathSize) {
                case SIZE1:
                    icon = R.drawable.icon_mosaic_size1;
                    break;
                case SIZE2:
                    icon = R.drawable.icon_mosaic_size2;
                    break;
                case SIZE3:
                    icon = R.drawable.icon_mosaic_size3;
                    break;
                case SIZE4:
                    icon = R.drawable.icon_mosaic_size4;
                    break;
            }

            return icon;
        }

        public void onClickSizeLarge(View view) {
            presenter.setPathSize(MosaicContract.PathSizeEnum.SIZE3);
        }

        public void onClickSizeXLarge(View view) {
            presenter.setPathSize(MosaicContract.PathSizeEnum.SIZE4);
        }

        public void setPanelVisible(boolean visibility) {
            panelVisible = visibility;
            notifyPropertyChanged(BR.indicatorVisibility);
        }

        @Bindable
        public int getCursorX() {
            // Shifts left by half the stroke width so the indicator is centred on the touch; a
            // touch at x 100 with a 30 px width gives 85, and with integer division a 31 px width
            // also shifts by 15.
            return cursorPoint.getX() - pathWidth / 2;
        }

        public void onClickSizeSmall(View view) {
            presenter.setPathSize(MosaicContract.PathSizeEnum.SIZE1);
        }

        public void onClickSave(View view) {
            presenter.save();
        }

        @Bindable
        public int getSize1Icon() {
            return pathSize == MosaicContract.PathSizeEnum.SIZE1 ?
                R.drawable.btn_mosaic_size1_selected : R.drawable.btn_mosaic_size1_normal;
        }

        @Bindable
        public int getSize3Icon() {
            return pathSize == MosaicContract.PathSizeEnum.SIZE3 ?
                R.drawable.btn_mosaic_size3_selected : R.drawable.btn_mosaic_size3_normal;
        }

        @Bindable
        public int getSize2Icon() {
            return pathSize == MosaicContract.PathSizeEnum.SIZE2 ?
                R.drawable.btn_mosaic_size2_selected : R.drawable.btn_mosaic_size2_normal;
        }

        @Bindable
        public int getSize4Icon() {
            return pathSize == MosaicContract.PathSizeEnum.SIZE4 ?
                R.drawable.btn_mosaic_size4_selected : R.drawable.btn_mosaic_size4_normal;
        }

        @Bindable
        public int getPanelVisibility() {
            // INVISIBLE rather than GONE, so the panel keeps its layout space while hidden.
            return panelVisible ? View.VISIBLE : View.INVISIBLE;
        }

        @Bindable
        public int getCursorY() {
            // Uses the same half-width centring as the x coordinate.
            return cursorPoint.getY() - pathWidth / 2;
        }
    }
}
