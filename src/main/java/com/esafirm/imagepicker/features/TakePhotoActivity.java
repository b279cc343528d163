/*
 * Runs a capture screen on the android.hardware.Camera API that writes one JPEG to the Uri given
 * as the "output" extra. onStart opens the camera and, after the preview frame's first layout,
 * builds a CameraPreview and a CameraFocusView sized to that frame. onStop detaches the preview
 * surface callback and releases the camera, so each start reopens it. The nested ViewModel handles
 * data-bound clicks and exposes icons and visibilities from the shared fields flashSwitch,
 * cameraType, photoTaken and camera. A shutter tap captures, and the picture callback rotates,
 * mirrors and crops the frame before saving it; a second shutter tap returns RESULT_OK.
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.media.ExifInterface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.android.databinding.library.baseAdapters.BR;
import com.esafirm.imagepicker.features.camera.CameraFocusView;
import com.esafirm.imagepicker.features.camera.CameraHelper;
import com.esafirm.imagepicker.features.camera.CameraPreview;
import com.esafirm.imagepicker.helper.OrientationManager;
import com.orhanobut.logger.Logger;
import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ActivityTakePhotoBinding;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class TakePhotoActivity extends BaseActivity implements OrientationManager.OrientationListener {

    private ActivityTakePhotoBinding binding;
    private ViewModel viewModel;
    private FlashSwitch flashSwitch;
    /**
     * Destination for the saved JPEG, read from the "output" intent extra; the picture callback
     * writes to it through the content resolver.
     */
    private Uri outputUri;
    /**
     * True from a successful save until onConfirmClick resumes preview; it turns the shutter from
     * capturing into returning RESULT_OK and drives the bound icons and visibilities.
     */
    private boolean photoTaken = false;
    private boolean hasMultipleCameras;
    private OrientationManager orientationManager;
    /**
     * Created on the first layout after onStart and reused on later starts; onPictureTaken reads
     * its preview and area sizes to crop the capture.
     */
    private CameraPreview cameraPreview;
    @Nullable
    private Camera camera;
    /**
     * Chooses the camera id passed to Camera.open; onSwitchCameraClick toggles it and the picture
     * callback checks it to mirror front-camera shots.
     */
    private CameraType cameraType = CameraType.BACK;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // More than one camera means the switch button may be shown; see
        // getSwitchCameraVisibility.
        hasMultipleCameras = Camera.getNumberOfCameras() > 1;
        // Flash starts in auto mode; openCamera in onStart applies it.
        flashSwitch = FlashSwitch.AUTO;
        viewModel = new ViewModel();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_take_photo);
        binding.setModel(viewModel);

        outputUri = getIntent().getParcelableExtra("output");

        // Checks the system camera feature; without it the user is told and the activity finishes.
        if (!hasCamera()) {
            Toast.makeText(this, "未检测到相机", Toast.LENGTH_SHORT).show();
            finish();
        }

        // The sensor listener is enabled here and disabled in onDestroy, so it spans the whole
        // activity lifetime.
        orientationManager = new OrientationManager(this, SensorManager.SENSOR_DELAY_NORMAL, this);
        orientationManager.enable();


    }

    private boolean hasCamera() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orientationManager.disable();

    }

    @Override
    protected void onCameraReady() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is opened on every start because onStop releases it.
        openCamera(flashSwitch);
        binding.previewFrame.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so setupCameraPreview runs once per start,
                        // at the first layout, when previewFrame's width and height have been
                        // measured.
                        binding.previewFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        setupCameraPreview();
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The surface callback is removed before release so the preview's surfaceCreated cannot
        // start a released camera; setupCameraPreview adds it back on the next start.
        removePreviewCallback();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    private void removePreviewCallback() {
        if (cameraPreview != null) {
            cameraPreview.getHolder().removeCallback(cameraPreview);
        }
    }

    private void setupCameraPreview() {

        if (camera != null) {

            // Both views get previewFrame's measured size: CameraPreview picks camera sizes from
            // it and CameraFocusView sizes its rings from it.
            if (cameraPreview == null) {
                cameraPreview = new CameraPreview(this, camera,
                        binding.previewFrame.getWidth(),
                        binding.previewFrame.getHeight());

                CameraFocusView cameraFocusView = new CameraFocusView(this,
                        binding.previewFrame.getWidth(),
                        binding.previewFrame.getHeight());

                // Tapping the focus overlay triggers the preview's autofocus through this handler.
                cameraFocusView.setDoFocusHandler(cameraPreview.getFocusHandler());

                // Adding at index 0 twice leaves the preview first and the focus overlay second in
                // child order, ahead of the frame's existing children.
                binding.previewFrame.addView(cameraFocusView, 0);
                binding.previewFrame.addView(cameraPreview, 0);

            } else {
                // On later starts the existing preview recomputes sizes for the reopened camera,
                // gets its surface callback back and restarts preview.
                cameraPreview.setCamera(camera);
                cameraPreview.getHolder().addCallback(cameraPreview);
                cameraPreview.startPreview();
            }
        } else {
            // Without a camera no preview is built; the case is reported to analytics.
            MobclickAgent.reportError(this,"拍照预览界面camera == null");
        }
    }

    /**
     * Stores the choice even with no open camera, so the next openCamera uses it; the mode is set
     * only if the device lists it, and the bound flash icon is refreshed either way.
     */
    private void applyFlashSwitch(FlashSwitch flashSwitch) {

        this.flashSwitch = flashSwitch;

        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFlashModes() != null &&
                    parameters.getSupportedFlashModes().contains(flashSwitch.mode)) {
                parameters.setFlashMode(flashSwitch.mode);
            }
            camera.setParameters(parameters);
        }

        viewModel.notifyPropertyChanged(BR.flashSwitchRes);
    }

    /**
     * Opens the camera chosen by cameraType and sets flash, continuous-picture focus, auto scene
     * and auto white balance only when the device lists them, then fixes exposure at 0, JPEG
     * output at quality 100 and the display rotation. Any exception is logged and shown as a
     * toast, leaving the screen open.
     */
    private void openCamera(FlashSwitch flashSwitch) {
        try {
            camera = Camera.open(cameraType.index);
            Camera.Parameters parameters = camera.getParameters();

            //设置闪光灯模式
            if (parameters.getSupportedFlashModes() != null &&
                    parameters.getSupportedFlashModes().contains(flashSwitch.mode)) {
                parameters.setFlashMode(flashSwitch.mode);
            }

            /* 设置自动对焦。
             * Android的相机API中经常有这种模式是否支持的判断，
             * 不能假设支持某种模式，
             * 最好还是先做空判断，再判断集合中是否包含有。
             */
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters
                        .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            /*
             * 设置自动场景模式与自动白平衡。
             */
            if (parameters.getSupportedSceneModes() != null
                    && parameters.getSupportedSceneModes().contains(
                    Camera.Parameters.SCENE_MODE_AUTO)) {
                parameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
            }

            if (parameters.getSupportedWhiteBalance() != null
                    && parameters.getSupportedWhiteBalance().contains(
                    Camera.Parameters.WHITE_BALANCE_AUTO)) {
                parameters
                        .setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            }
            /* 此处暂无需要曝光补偿。*/
            parameters.setExposureCompensation(0);
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setJpegQuality(100);

            camera.setParameters(parameters);
            //图片旋转角度
            CameraHelper.setCameraDisplayOrientation(this, cameraType.index, camera);
        } catch (Exception e) {
            Logger.t("TakePhotoActivity").e(e, "");
            Toast.makeText(TakePhotoActivity.this, getString(R.string.get_camera_failed), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onOrientationChanged(OrientationManager.ScreenOrientation screenOrientation) {

    }

    public class ViewModel extends BaseObservable {
        /**
         * Cycles the flash ON to AUTO to OFF to ON; from the initial AUTO the first tap turns the
         * flash off.
         */
        public void onFlashClick(View v) {
            switch (flashSwitch) {
                case ON:
                    applyFlashSwitch(FlashSwitch.AUTO);
                    break;
                case AUTO:
                    applyFlashSwitch(FlashSwitch.OFF);
                    break;
                case OFF:
                    applyFlashSwitch(FlashSwitch.ON);
                    break;
            }

        }
        /**
         * With a saved photo this hands RESULT_OK back and closes; otherwise it starts a capture
         * whose result arrives in pictureCallback.
         */
        public void onShutterClick(View v) {

            if (photoTaken) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                try {
                    if (camera != null) {
                        camera.takePicture(null, null, pictureCallback);
                    }
                } catch (Exception e) {
                    Logger.t("TakePhotoActivity").e(e, "");
                    Toast.makeText(TakePhotoActivity.this, getString(R.string.take_photo_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * After a capture, preview restarts and photoTaken is cleared so the next shutter tap
         * captures again. Without a capture the tap closes the screen without setting a result.
         */
        public void onConfirmClick(View view) {

            if (photoTaken && camera != null) {
                camera.startPreview();
                photoTaken = false;

                viewModel.notifyPropertyChanged(BR.takeResources);
                viewModel.notifyPropertyChanged(BR.btnCameraTransVisibility);
                viewModel.notifyPropertyChanged(BR.operateButtonVisibility);
            }else {
                finish();
            }
        }

        /**
         * Stops and releases the current camera, toggles BACK and FRONT, reopens with the same
         * flash choice and hands the new camera to the existing preview, which recomputes its
         * sizes.
         */
        public void onSwitchCameraClick(View view) {
            if (camera != null) {
                camera.stopPreview();
                releaseCamera();
                cameraType = cameraType == CameraType.BACK ? CameraType.FRONT : CameraType.BACK;
                openCamera(flashSwitch);
                cameraPreview.setCamera(camera);
                cameraPreview.startPreview();
            }

        }

        @Bindable
        public int getFlashIcon() {
            switch (flashSwitch) {
                case ON:
                    return com.esafirm.imagepicker.R.drawable.btn_flash_on;
                case AUTO:
                    return com.esafirm.imagepicker.R.drawable.btn_flash_auto;
                case OFF:
                    return com.esafirm.imagepicker.R.drawable.btn_flash_off;
                default:
                    return R.drawable.transparent;
            }
        }

        @Bindable
        public int getShutterIcon() {
            return photoTaken ? com.esafirm.imagepicker.R.drawable.btn_apply_capture : com.esafirm.imagepicker.R.drawable.btn_take_photo;
        }

        @Bindable
        public int getSwitchCameraVisibility() {
            // Hidden entirely on single-camera devices; otherwise it follows getConfirmVisibility,
            // so it turns invisible while a captured photo awaits a decision.
            return hasMultipleCameras ? getConfirmVisibility() : View.GONE;
        }

        @Bindable
        public int getConfirmVisibility() {
            return photoTaken ? View.INVISIBLE : View.VISIBLE;
        }

    }

    /**
     * Runs after takePicture with the JPEG bytes; it turns, mirrors and crops the image, writes it
     * to outputUri and then keeps or resumes the preview.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data,  Camera camera) {
            OutputStream os = null;

            // EXIF orientation 1 means no change; it stays the value when the tag is absent or
            // reading fails.
            int orientation = 1;
            try {
                orientation = new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            } catch (IOException e) {
                Logger.t("TakePhotoActivity").e(e, "");
            }

            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            // A 180-degree turn combined with a horizontal mirror amounts to a vertical flip;
            // because later steps are pre-concatenated, this flip is applied to the pixels last,
            // after the EXIF handling.
            if (cameraType == CameraType.FRONT) {
                matrix.preRotate(180);
                matrix.preScale(-1, 1);
            }
            int degree;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                // The mirrored tags: the turn below runs first, then this horizontal mirror.
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.preScale(-1, 1);
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.preScale(-1, 1);
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.preScale(-1, 1);
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.preScale(-1, 1);
                    degree = 270;
                    break;
                default:
                    // Any other tag value applies no rotation.
                    degree = 0;
            }

            // Pre-concatenated, so this turn applies to the pixels before any mirror set above.
            matrix.preRotate(degree);

            // Filtering smooths the transformed image; for 90 and 270 degrees the result's width
            // and height swap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);

            // Keeps the top rows so the image matches the on-screen preview area's aspect.
            // Example: bitmap width 1080, previewWidth 1080 and a 1080×1440 area give toPoint
            // (1080*1440/1080)*1080/1080 = 1440, so a 1920-tall bitmap is cut to 1440 rows; a
            // bitmap no taller than toPoint is kept whole.
            int previewWidth = cameraPreview.getPreviewWidth();
            int previewAreaHeight = cameraPreview.getPreviewAreaHeight();
            // 截掉超出预览区域的拍照部分
            int toPoint = (bitmap.getWidth() * previewAreaHeight / previewWidth) * previewWidth / cameraPreview.getPreviewAreaWidth();
            if (toPoint < bitmap.getHeight()) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), toPoint);
            }

            try {
                // If openOutputStream returns null, nothing is written and photoTaken stays false,
                // so preview resumes below.
                os = getContentResolver().openOutputStream(outputUri);

                if (os != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    photoTaken = true;
                    refreshCaptureState();
                }

            } catch (FileNotFoundException e) {
                Logger.e(e, "Save capture.");
                Toast.makeText(TakePhotoActivity.this, getString(R.string.take_photo_failed), Toast.LENGTH_SHORT).show();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Keeps the captured frame on screen until onConfirmClick restarts preview. If
            // nothing was saved, preview restarts so another photo can be taken.
            if (photoTaken) {
                camera.stopPreview();
            } else {
                camera.startPreview();
            }
        }
    };

    /**
     * Asks data binding to re-read the three capture-state properties; onConfirmClick sends the
     * same three notifications.
     */
    private void refreshCaptureState() {
        viewModel.notifyPropertyChanged(BR.takeResources);
        viewModel.notifyPropertyChanged(BR.btnCameraTransVisibility);
        viewModel.notifyPropertyChanged(BR.operateButtonVisibility);
    }

    /**
     * index is the camera id passed to Camera.open: 0 for BACK, 1 for FRONT.
     */
    enum CameraType {
        BACK(0), FRONT(1);

        public final int index;

        CameraType(int index) {
            this.index = index;
        }
    }

    /**
     * Each constant carries the Camera.Parameters flash-mode string that openCamera and
     * applyFlashSwitch set when the device supports it.
     */
    enum FlashSwitch {
        OFF(Camera.Parameters.FLASH_MODE_OFF),
        ON(Camera.Parameters.FLASH_MODE_ON),
        AUTO(Camera.Parameters.FLASH_MODE_AUTO);

        public final String mode;

        FlashSwitch(String mode) {
            this.mode = mode;
        }
    }
}
