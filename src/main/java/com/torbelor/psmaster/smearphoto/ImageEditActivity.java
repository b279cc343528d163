/*
 * Runs the crop, rotate and flip editor. Dagger injects the image-edit presenter; the activity
 * attaches to it and drives it from apply and cancel clicks, crop flag buttons, and touch drags on
 * the crop bars and the scope. Once the preview image view is laid out, its size goes to the
 * presenter to load the image, and the presenter replies through showBitmap, setImageSize and
 * setCropRect. The inner ViewModel stores the image size, crop box and insets, and derives the
 * pixel position of each handle for data binding to read.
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
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.imageedit.ImageCropScope;
import com.torbelor.model.ps.imageedit.ImageEditContract;
import com.torbelor.model.ps.imageedit.ImageEditModule;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.databinding.ActivityImageEditBinding;

import javax.inject.Inject;

/**
 * 裁剪、旋转、翻转图片的 Activity
 */
public class ImageEditActivity extends BaseNoFragmentActivity
        implements ImageEditContract.View {
    /**
     * Assigned by injection in preInit; everything that calls the presenter depends on that.
     */
    @Inject
    ImageEditContract.Presenter presenter;
    private ImageEditComponent imageEditComponent;
    private ActivityImageEditBinding binding;
    private ViewModel viewModel;

    @Bind(R.id.preview)
    ImageView imageView;

    @Override
    protected void preInit() {
        imageEditComponent = ComponentManager.getInstance().getSmearTargetComponent()
                .newImageEditComponent(new ImageEditModule());
        imageEditComponent.inject(this);
        presenter.attachView(this);

        // Sends a square bound whose sides both equal one dimen; for example, a 100px dimen gives
        // 100x100.
        int minLength = getResources().getDimensionPixelOffset(R.dimen.image_edit_min_length);
        presenter.setBoundSize(new BuguaSize(minLength, minLength));
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        presenter.start();

        // Waits for a layout pass because the image view's size is zero until it has been
        // measured.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means the image is loaded once, not on every layout
                // pass.
                imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                BuguaSize boundSize = new BuguaSize(imageView.getWidth(),
                        imageView.getHeight());
                presenter.loadImage(boundSize);
            }
        });

    }

    @Override
    public void refreshImage() {
        // Hides the crop bars until the next setCropRect shows them again.
        viewModel.setBarsVisible(false);
    }

    @OnClick(R.id.btn_apply)
    public void btnApplyClick(View view) {
        presenter.save();
    }

    @OnClick(R.id.btn_cancel)
    public void btnCancelClick(View view) {
        presenter.cancel();
    }

    @Override
    protected void releaseResources() {
        imageEditComponent = null;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Raw screen coordinates of the previous touch event, used to turn each move into a delta.
     */
    private int lastTouchX;
    private int lastTouchY;

    @OnTouch({R.id.barLeftTop, R.id.barTop, R.id.barRightTop,
            R.id.barLeft, R.id.barRight, R.id.barLeftBottom,
            R.id.barBottom, R.id.barRightBottom, R.id.scope})
    public boolean onTouch(View view, MotionEvent event) {
        // Only down and move are handled; up, cancel and any other action just return true.
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the touched handle may move during the
                // drag, and view-relative coordinates would move with it.
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Maps the touched handle's id to its bar. The scope view matches none of them and
                // leaves bar null.
                ImageCropScope.OperateBar bar = null;
                int viewId = view.getId();
                if (viewId == R.id.barLeftTop) {
                    bar = ImageCropScope.OperateBar.LEFT_TOP;
                } else if (viewId == R.id.barTop) {
                    bar = ImageCropScope.OperateBar.TOP;
                } else if (viewId == R.id.barRightTop) {
                    bar = ImageCropScope.OperateBar.RIGHT_TOP;
                } else if (viewId == R.id.barLeft) {
                    bar = ImageCropScope.OperateBar.LEFT;
                } else if (viewId == R.id.barRight) {
                    bar = ImageCropScope.OperateBar.RIGHT;
                } else if (viewId == R.id.barLeftBottom) {
                    bar = ImageCropScope.OperateBar.LEFT_BOTTOM;
                } else if (viewId == R.id.barBottom) {
                    bar = ImageCropScope.OperateBar.BOTTOM;
                } else if (viewId == R.id.barRightBottom) {
                    bar = ImageCropScope.OperateBar.RIGHT_BOTTOM;
                }

                int currentTouchX = (int) event.getRawX();
                int currentTouchY = (int) event.getRawY();
                // Example: a down at (200, 300) followed by a move to (215, 290) on barRight sends
                // a drag of (15, -10). The same move on the scope moves the crop by (15, -10).
                if (bar != null) {
                    presenter.dragCropBar(bar,
                            currentTouchX - lastTouchX, currentTouchY - lastTouchY);
                } else if (viewId == R.id.scope) {
                    presenter.moveCropBy(currentTouchX - lastTouchX, currentTouchY - lastTouchY);
                }
                // Saved after every move so the next delta is measured from this event, not from
                // the first down.
                lastTouchX = currentTouchX;
                lastTouchY = currentTouchY;

        }
        // Always consuming the event keeps the move events coming after the down.
        return true;
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void setImageSize(BuguaSize imageSize) {
        viewModel.setImageSize(imageSize);
    }

    @Override
    public void setCropRect(int width, int height, int inLeft, int inTop) {
        viewModel.updateCropRect(width, height, inLeft, inTop);
        // Positions are updated before the bars are shown, so the bars appear in place.
        viewModel.setBarsVisible(true);
    }

    // notifyPropertyChanged 的参数为数据绑定生成的属性 id
    public class ViewModel extends BaseObservable {
        /**
         * Holds one selected button bit: 1 rotate, 2 flip, 4 free, 8 one-to-one, 16 four-to-three.
         * Each click handler replaces the value rather than adding a bit.
         */
        private int cropFlags = 0;
        /**
         * Top-left of the centered image inside imageContainer; set in setImageSize.
         */
        private int originX = 0;
        private int originY = 0;
        /**
         * Crop size and insets as last given by the presenter through updateCropRect.
         */
        private int cropWidth = 0;
        private int cropHeight = 0;
        private int insetLeft = 0;
        private int insetTop = 0;
        private boolean barsVisible = false;
        private BuguaSize imageSize = new BuguaSize(0, 0);
        /**
         * These four dimens are read once, when the ViewModel is built in createContentView.
         */
        private int barLength = ImageEditActivity.this.getResources().getDimensionPixelOffset(R.dimen.image_edit_bar_length);
        private int barThickness = ImageEditActivity.this.getResources().getDimensionPixelOffset(R.dimen.image_edit_bar_thickness);
        private int cornerWidth = ImageEditActivity.this.getResources().getDimensionPixelOffset(R.dimen.image_edit_bar_corner_width);
        private int cornerHeight = ImageEditActivity.this.getResources().getDimensionPixelOffset(R.dimen.image_edit_bar_corner_height);

        public void setCropFlags(int cropFlags) {
            this.cropFlags = cropFlags;
            notifyPropertyChanged(BR.btnRotateRes);
            notifyPropertyChanged(BR.btnFlipRes);
            notifyPropertyChanged(BR.btnFreeRes);
            notifyPropertyChanged(BR.btn11Res);
            notifyPropertyChanged(BR.btn43Res);
        }

        @Bindable
        public int getBarsVisibility() {
            return barsVisible ? View.VISIBLE : View.GONE;
        }

        public void setBarsVisible(boolean visible) {
            this.barsVisible = visible;
            notifyPropertyChanged(BR.coverVisibility);
            notifyPropertyChanged(BR.lineCoverVisibility);
        }

        @Bindable
        public int getFlagBarVisibility() {
            // 24 is 8 plus 16, so the flag bar shows only while the bars are visible and neither
            // ratio button is selected. For example, flags 4 show it and flags 8 hide it.
            return (this.barsVisible && (cropFlags & 24) == 0) ?
                    View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getFreeIcon() {
            return (cropFlags & 4) > 0 ?
                    R.drawable.btn_free_selected : R.drawable.btn_free_normal;
        }

        @Bindable
        public int getFlipIcon() {
            return (cropFlags & 2) > 0 ?
                    R.drawable.btn_flip_selected : R.drawable.btn_flip_normal;
        }

        @Bindable
        public int getRotateIcon() {
            return (cropFlags & 1) > 0 ?
                    R.drawable.btn_rotate_selected : R.drawable.btn_rotate_normal;
        }

        @Bindable
        public int getOneToOneIcon() {
            return (cropFlags & 8) > 0 ?
                    R.drawable.btn_1v1_selected : R.drawable.btn_1v1_normal;
        }

        @Bindable
        public int getFourThreeIcon() {
            return (cropFlags & 16) > 0 ?
                    R.drawable.btn_4v3_selected : R.drawable.btn_4v3_normal;
        }

        public void onRotateClick(View view) {
            // Selecting rotate clears any other selected flag, because cropFlags is overwritten.
            setCropFlags(1);
            presenter.rotate();
        }

        public void onFlipClick(View view) {
            setCropFlags(2);
            presenter.flipHorizontal();
        }

        public void onFreeClick(View view) {
            setCropFlags(4);
            presenter.setScopeType(ImageCropScope.ScopeType.FREE);
        }

        public void onOneOneClick(View view) {
            setCropFlags(8);
            presenter.setScopeType(ImageCropScope.ScopeType.ONE_ONE);
        }

        public void onForeThreeClick(View view) {
            setCropFlags(16);
            presenter.setScopeType(ImageCropScope.ScopeType.FORE_THREE);
        }

        @Bindable
        public int getImageHeight() {
            return imageSize.getHeight();
        }

        @Bindable
        public int getImageWidth() {
            return imageSize.getWidth();
        }

        public void setImageSize(BuguaSize imageSize) {
            this.imageSize = imageSize;
            // Centers the image in the container. A container 1080 wide and an image 900 wide give
            // originX 90. The container's current size is read, so it must already be laid out; an
            // image larger than the container gives a negative origin.
            originX = (binding.imageContainer.getWidth() - imageSize.getWidth()) / 2;
            originY = (binding.imageContainer.getHeight() - imageSize.getHeight()) / 2;

            notifyPropertyChanged(BR.coverWidth);
            notifyPropertyChanged(BR.coverHeight);
        }

        @Bindable
        public int getCropWidth() {
            return cropWidth;
        }

        @Bindable
        public int getCropHeight() {
            return cropHeight;
        }

        @Bindable
        public int getInsetLeft() {
            return insetLeft;
        }

        @Bindable
        public int getInsetTop() {
            return insetTop;
        }

        @Bindable
        public int getCropRightX() {
            // The crop's right edge minus half a bar thickness, so the bar is centered on that
            // edge. With originX 90, cropWidth 600 and thickness 8, the result is 686.
            return originX + cropWidth - barThickness / 2;
        }

        @Bindable
        public int getCropRightEdgeX() {
            return originX + cropWidth - barThickness / 2;
        }

        @Bindable
        public int getCropBottomCornerY() {
            // Offsets from the image's bottom, less the top inset and the corner height, plus half
            // a bar thickness.
            return originY + imageSize.getHeight() - insetTop -
                    cornerHeight + barThickness / 2;
        }

        @Bindable
        public int getCropBottomY() {
            return originY + cropHeight - barThickness / 2;
        }

        @Bindable
        public int getCropRightHandleX() {
            return originX + cropWidth - barThickness / 2;
        }

        @Bindable
        public int getCropCenterY() {
            // Midpoint between the crop's bottom and the image's bottom less the top inset,
            // shifted by the bar length so a bar of that length sits centered. With originY 0,
            // cropHeight 400, image height 800, insetTop 100 and barLength 40, this gives
            // (400+700-40)/2 = 530, and integer division drops any half pixel.
            return (originY + cropHeight + originY + imageSize.getHeight() -
                    insetTop - barLength) / 2;
        }

        @Bindable
        public int getRightHandleX() {
            // Offsets from the image's right side, less the left inset and the corner width, plus
            // half a bar thickness.
            return originX + imageSize.getWidth() - insetLeft -
                    cornerWidth + barThickness / 2;
        }

        @Bindable
        public int getBottomHandleY() {
            return originY + imageSize.getHeight() - insetTop -
                    barThickness / 2;
        }

        @Bindable
        public int getCenterX() {
            // Horizontal counterpart of the centered-bar midpoint: it averages the crop's right
            // side and the image's right side less the left inset, minus the bar length.
            return (originX + cropWidth + originX + imageSize.getWidth() -
                    insetLeft - barLength) / 2;
        }

        @Bindable
        public int getBottomEdgeY() {
            return originY + cropHeight - barThickness / 2;
        }

        @Bindable
        public int getBottomCornerY() {
            // Uses cornerWidth, not cornerHeight, in its vertical offset.
            return originY + imageSize.getHeight() - insetTop -
                    cornerWidth + barThickness / 2;
        }

        @Bindable
        public int getRightCornerX() {
            return originX + imageSize.getWidth() - insetLeft -
                    cornerWidth + barThickness / 2;
        }

        @Bindable
        public int getBottomBarY() {
            return originY + cropHeight - barThickness / 2;
        }

        @Bindable
        public int getRightBarX() {
            // The image's right side less the left inset, minus half a bar thickness so the bar is
            // centered on that line.
            return originX + imageSize.getWidth() - insetLeft -
                    barThickness / 2;
        }

        @Bindable
        public int getCropCenterX() {
            return (originX + cropWidth + originX + imageSize.getWidth() -
                    insetLeft - barLength) / 2;
        }

        @Bindable
        public int getCenterY() {
            return (originY + cropHeight + originY + imageSize.getHeight() -
                    insetTop - barLength) / 2;
        }

        /**
         * Stores the crop size and insets, then notifies the position properties that depend on
         * them. The positions also use originX, originY and imageSize from the most recent
         * setImageSize.
         */
        public void updateCropRect(int width, int height, int inLeft, int inTop) {
            cropWidth = width;
            cropHeight = height;
            insetLeft = inLeft;
            insetTop = inTop;
            notifyPropertyChanged(BR.leftMargin);
            notifyPropertyChanged(BR.topMargin);
            notifyPropertyChanged(BR.rightMargin);
            notifyPropertyChanged(BR.bottomMargin);
            notifyPropertyChanged(BR.leftTopX);
            notifyPropertyChanged(BR.leftTopY);
            notifyPropertyChanged(BR.topX);

            notifyPropertyChanged(BR.topY);
            notifyPropertyChanged(BR.rightTopX);
            notifyPropertyChanged(BR.rightTopY);

            notifyPropertyChanged(BR.leftX);
            notifyPropertyChanged(BR.leftY);

            notifyPropertyChanged(BR.rightX);
            notifyPropertyChanged(BR.rightY);
            notifyPropertyChanged(BR.leftBottomX);

            notifyPropertyChanged(BR.leftBottomY);
            notifyPropertyChanged(BR.bottomX);

            notifyPropertyChanged(BR.bottomY);
            notifyPropertyChanged(BR.rightBottomX);
            notifyPropertyChanged(BR.rightBottomY);

        }
    }
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        // The ViewModel reads resources when it is built and must exist before binding so the
        // layout can read it on the first bind.
        viewModel = new ViewModel();
        binding = ActivityImageEditBinding.inflate(inflater, parentView, true);
        binding.setViewModel(viewModel);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
