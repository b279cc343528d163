/*
 * Shows the camera preview on a SurfaceView sized to a given preview area and chooses matching
 * preview and picture sizes for it. setCamera picks sizes for the area and requests layout,
 * onMeasure scales the view to the area width, and surfaceCreated stores the holder and starts
 * preview. It also supplies the autofocus handler used by the tap overlay, and exposes the sizes
 * the activity reads to crop captures.
 */
package com.esafirm.imagepicker.features.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder holder;
    private Camera camera;
    /**
     * Stored swapped: previewHeight is the chosen size's width and previewWidth its height,
     * matching how findBestSize compares each size's height with the area width.
     */
    private int previewHeight;
    private int previewWidth;
    /**
     * Null until surfaceCreated; startPreview passes it as the display.
     */
    private SurfaceHolder previewHolder;
    private Camera.Parameters cameraParameters;
    private final int previewAreaHeight;
    private final int previewAreaWidth;
    private IDoFocusHandler focusHandler;

    public CameraPreview(Context context, @NonNull Camera camera, int previewAreaWidth, int previewAreaHeight) {
        super(context);
        this.previewAreaWidth = previewAreaWidth;
        this.previewAreaHeight = previewAreaHeight;
        // setCamera runs before the holder is set up; it only needs the camera and the area sizes.
        setCamera(camera);
        holder = getHolder();
        holder.addCallback(this);

        // Needed by camera preview on older platform versions; newer ones ignore the call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    /**
     * Created lazily and then reused, so repeated calls return the same handler; doFocus runs
     * autoFocus on this view's current camera.
     */
    public IDoFocusHandler getFocusHandler() {

        if (focusHandler == null) {
            focusHandler = new IDoFocusHandler() {
                @Override
                public void doFocus() {
                    autoFocus();
                }
            };
        }

        return focusHandler;
    }

    public int getPreviewAreaHeight() {
        return previewAreaHeight;
    }

    public int getPreviewAreaWidth() {
        return previewAreaWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Scales to the area width. Example: previewWidth 720, previewHeight 1280 and area width
        // 1080 give a height of 1280 × 1.5 = 1920.
        if (previewWidth == previewAreaWidth) {
            setMeasuredDimension(previewWidth, previewHeight);
        } else {
            setMeasuredDimension(previewAreaWidth
                    , (int) (previewHeight * ((float) previewAreaWidth / previewWidth)));
        }
    }

    /**
     * Intersecting the supported preview and picture sizes lets one size serve both, so preview
     * and capture share framing; with no common size each list is searched on its own. If the
     * camera rejects the parameters, the error is logged and the preview fields keep the values
     * already stored.
     */
    public void setCamera(@NonNull Camera camera) {
        this.camera = camera;

        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();

        List<Camera.Size> commonSizes;

        Camera.Size bestPreviewSize;
        Camera.Size bestPictureSize;

        commonSizes = new ArrayList<>();
        commonSizes.addAll(previewSizes);
        commonSizes.retainAll(pictureSizes);

        if (commonSizes.size() > 0) {
            bestPreviewSize = bestPictureSize = findBestSize(commonSizes);
        } else {
            bestPreviewSize = findBestSize(previewSizes);
            bestPictureSize = findBestSize(pictureSizes);
        }

        try {
            previewHeight = bestPreviewSize.width;
            previewWidth = bestPreviewSize.height;
            parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);
            this.camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Logger.t("CameraPreview").e(e, "");
        }

        requestLayout();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        previewHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Switches to single autofocus and runs one focus pass; on success it cancels it and returns
     * to continuous-picture mode, except on one device model matched by Build.MODEL, which stays
     * in single autofocus.
     */
    private void autoFocus() {
        // 1.设置参数
        cameraParameters = camera.getParameters();
        // 切换为单次自动对焦模式
        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // 2.把设置好的参数赋给camera
        try {
            camera.setParameters(cameraParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 3.进行自动对焦，对焦成功后恢复对焦模式
        try {
            // The callback's camera parameter shadows the field; on an unsuccessful pass nothing
            // is changed, so the mode stays FOCUS_MODE_AUTO.
            camera.autoFocus((success, camera) -> {


                if (success) {
                    camera.cancelAutoFocus();
                    if (!Build.MODEL.equals("KORIDY H30")) {
                        cameraParameters = camera.getParameters();
                        cameraParameters
                                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        camera.setParameters(cameraParameters);
                    } else // 该机型保持单次自动对焦模式
                    {
                        cameraParameters = camera.getParameters();
                        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        camera.setParameters(cameraParameters);
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(e,"");
        }

    }

    public void startPreview() {
        try {
            camera.setPreviewDisplay(previewHolder);
            camera.startPreview();
        } catch (IOException e) {
            Logger.e(e, "Camera preview");
        }
    }

    /**
     * Walks the list from the end. A size whose height equals the area width and whose width
     * covers the area height is taken at once; otherwise the covering size with height closest to
     * the area width wins, and if none covers, the first entry is returned. Example: area
     * 1080×1700 and list [1920×1080, 1280×720]: 1280×720 is too short, then 1920×1080 matches
     * exactly.
     */
    private Camera.Size findBestSize(List<Camera.Size> bestSizes) {

        int preferDiff = Integer.MAX_VALUE;
        Camera.Size bestSize = null;
        int bestIndex = 0;
        int i;
        Camera.Size s;
        int ps;
        for (i = bestSizes.size() - 1; i >= 0; i--) {
            s = bestSizes.get(i);
            ps = s.height;
            if (ps == previewAreaWidth && s.width >= previewAreaHeight) {
                bestSize = s;
                break;
            }

            if (s.width >= previewAreaHeight) {
                int diff = Math.abs(ps - previewAreaWidth);
                if (preferDiff > diff) {
                    preferDiff = diff;
                    bestIndex = i;
                }
            }
        }

        if (bestSize == null) {
            bestSize = bestSizes.get(bestIndex);
        }

        return bestSize;
    }

    public interface IDoFocusHandler {
        void doFocus();
    }

}
