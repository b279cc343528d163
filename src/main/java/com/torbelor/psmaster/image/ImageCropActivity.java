/*
 * Crop screen that a subclass configures with an image file and a frame size. preInit builds the
 * crop subcomponent from the file. onContentReady wires the buttons and gestures, then waits for a
 * presenter that is built in the background. Once the presenter arrives it is attached and given
 * the container and frame sizes, and it drives the view back through showSize, showImage and
 * setCropRect. Until then presenter stays null, and each input that reaches the presenter checks
 * for that.
 */
package com.torbelor.psmaster.image;

import android.databinding.BaseObservable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.buguabase.DataBindingAdapters;
import com.torbelor.model.image.ImageCropContract;
import com.torbelor.model.image.ImageCropModule;
import com.torbelor.model.image.ImageCropPresenter;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.util.BitmapUtil;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.databinding.ActivityImageCropBinding;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 把图片裁剪成框的比例。子类给出图片、框的尺寸，并处理裁好的图片（showFile）。
 */
public abstract class ImageCropActivity extends BaseNoFragmentActivity implements ImageCropContract.View {

    /**
     * Emits the presenter once it is built; it is subscribed on an io thread so construction stays
     * off the main thread.
     */
    @Inject Observable<ImageCropPresenter> presenterObservable;

    private ActivityImageCropBinding binding;
    private final ViewModel viewModel = new ViewModel();
    private ImageCropContract.Presenter presenter;
    private Subscription subscription;
    /**
     * Pointer position from the previous touch event, used to turn absolute positions into
     * per-event drag deltas.
     */
    private float lastX;
    private float lastY;

    /**
     * 要裁剪的图片
     */
    protected abstract File getImageFile();

    /**
     * 裁剪框的尺寸：裁剪框按它的比例，保存的图片按它的大小采样
     */
    protected abstract BuguaSize getFrameSize();

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = ActivityImageCropBinding.inflate(inflater, parent, true);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void preInit() {
        // getImageFile is called here to build ImageCropModule, so the subclass must already be
        // able to return its file at this point.
        ComponentManager.getInstance().getApplicationComponent()
                .createImageCropComponent(new ImageCropModule(getImageFile()))
                .inject(this);
    }

    @Override
    protected void onContentReady() {
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that arrive before the presenter is set are ignored.
                if (presenter != null) {
                    presenter.save();
                }
            }
        });

        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // No null check is needed here, because the detector only receives events
                        // after the touch listener below has confirmed presenter is set.
                        presenter.zoom(detector.getScaleFactor());
                        return true;
                    }
                });
        binding.cropContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false before the presenter exists leaves the touch unconsumed and
                // starts no drag or pinch.
                if (presenter == null) {
                    return false;
                }
                scaleDetector.onTouchEvent(event);
                // Only single-finger moves drag the crop, so a pinch does not also shift it.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                    // The delta is taken against the last event. A touch down at (100, 200)
                    // followed by a move to (110, 195) calls moveCrop(10, -5); the int cast drops
                    // pixel fractions on each event.
                    presenter.moveCrop((int) (event.getX() - lastX), (int) (event.getY() - lastY));
                }
                // These are updated on every event, including ACTION_DOWN, so each new gesture
                // measures its delta from the touch-down point rather than from where the last
                // gesture ended.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
        });

        showLoading(false);
        subscription = presenterObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ImageCropPresenter>() {
                    @Override
                    public void call(final ImageCropPresenter cropPresenter) {
                        hideLoading();
                        presenter = cropPresenter;
                        presenter.attachView(ImageCropActivity.this);
                        // 等布局完成，图片按裁剪区域的大小显示
                        binding.cropContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                // loadImage receives the container's measured size first, and
                                // setViewSize then receives the subclass's frame size.
                                BuguaSize frameSize = getFrameSize();
                                presenter.loadImage(new BuguaSize(binding.cropContainer.getWidth(),
                                        binding.cropContainer.getHeight()));
                                presenter.setViewSize(frameSize.getWidth(), frameSize.getHeight());
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If the presenter cannot be built, the screen shows a toast and closes.
                        hideLoading();
                        showError(throwable);
                        close();
                    }
                });
    }

    @Override
    protected void releaseResources() {
        // Unsubscribing stops a late presenter from being attached to an activity that is already
        // going away.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void showSize(BuguaSize size) {
        // Sets explicit pixel sizes on the image view; showImage later reads them back as its
        // decode target.
        DataBindingAdapters.setLayoutWidth(binding.cropImage, size.getWidth());
        DataBindingAdapters.setLayoutHeight(binding.cropImage, size.getHeight());
    }

    @Override
    public void showImage(File file) {
        ViewGroup.LayoutParams params = binding.cropImage.getLayoutParams();
        // Decoding is sampled to the view's current layout width and height, so the bitmap matches
        // the size last set by showSize. If showSize has not run, the layout's own values are
        // used.
        binding.cropImage.setImageBitmap(BitmapUtil.decodeSampled(file.getAbsolutePath(), params.width, params.height));
    }

    @Override
    public void setCropRect(int left, int top, int right, int bottom) {
        viewModel.setCrop(left, top, right, bottom);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable's details are not shown; every error passed here produces the same
        // message.
        showToast(getString(R.string.image_crop_error));
    }

    /**
     * 裁剪框四周遮罩的尺寸：左遮罩宽、上遮罩高、下遮罩高、右遮罩宽
     */
    public static class ViewModel extends BaseObservable {
        /**
         * The fields hold the four setCrop arguments in the order they are passed.
         */
        private int left;
        private int top;
        private int right;
        private int bottom;

        void setCrop(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            // notifyChange refreshes every binding on this object at once, since all four values
            // change together.
            notifyChange();
        }

        /**
         * getBeginCropX returns left, getCropCenterY returns top, getCropOverlayTopHeight returns
         * bottom, and getCropOverlayRightWidth returns right.
         */
        public int getBeginCropX() {
            return left;
        }

        public int getCropCenterY() {
            return top;
        }

        public int getCropOverlayTopHeight() {
            return bottom;
        }

        public int getCropOverlayRightWidth() {
            return right;
        }
    }
}
