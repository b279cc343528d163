/*
 * Binds one user-chosen image to one or more template frames: the constructor's frame comes first,
 * and setFrame appends more. setScaleOnView draws one scaled ImageView per frame into a preview
 * FrameLayout, and setImageUri later fills those views with the decoded picture. For output,
 * getMakeModels renders each frame to a Bitmap, and getFFMpegFrames writes each frame to a file
 * together with its position, duration and overlap flag. Both read imageUri without a null check,
 * so checkInput has to pass first.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.VideoInputImageBinding;

import java.util.ArrayList;
import java.util.List;

public class ImageInputModel extends BaseObservable implements InputModel {
    private final int viewType;
    /**
     * Every frame this image fills; the list is only appended to, so index 0 is always the
     * constructor's frame.
     */
    private final List<Frame> frames = new ArrayList<>();
    private final Context context;
    /**
     * Holds only the constructor's frame; its name labels the missing-image toast.
     */
    private final Frame frame;
    private Uri imageUri;
    private OnClickListener clickListener;
    /**
     * Preview views in the order they were added; setScaleOnView creates the list lazily.
     */
    private List<View> views;

    public ImageInputModel(Context context, Frame frame, int viewType) {
        this.context = context;
        this.frame = frame;
        this.viewType = viewType;
        frames.add(frame);
    }

    @Override
    public void bindView(ViewDataBinding binding) {
        VideoInputImageBinding imageBinding = (VideoInputImageBinding) binding;
    }

    @Override
    public int getFrameIndex() {
        return viewType;
    }

    @Override
    public List<MakeModel> getMakeModels() {
        List<MakeModel> models = new ArrayList<>();
        for (Frame frame : frames) {
            // Each frame is cropped, scaled and rotated on its own from the same source file.
            Bitmap bitmap = ImageUtil.renderShapeBitmap(frame, imageUri.getPath());
            models.add(MakeModelFactory.create(bitmap, frame));
        }

        return models;
    }

    @Override
    public List<FFMpegFrame> getFFMpegFrames() {
        List<FFMpegFrame> ffMpegFrames = new ArrayList<>();
        for (Frame frame : frames) {
            // 生成加工后的文件路径
            String imagePath = ImageUtil.renderShapeFile(context, frame, imageUri.getPath());
            // Copies left, top, right and bottom from the frame's position list.
            int[] position = new int[4];
            position[0] = frame.getPosition().get(0);
            position[1] = frame.getPosition().get(1);
            position[2] = frame.getPosition().get(2);
            position[3] = frame.getPosition().get(3);
            float[] duration = null;


            // A duration is passed only when exactly two values exist; otherwise the FFMpegFrame
            // gets null.
            if (frame.getDuration() != null && frame.getDuration().size() == 2) {
                duration = new float[2];
                duration[0] = frame.getDuration().get(0);
                duration[1] = frame.getDuration().get(1);
            }

            FFMpegFrame ffMpegFrame = new FFMpegFrame(imagePath, position, duration);
            // Overlap code 1 is the only value that sets the flag.
            if (frame.getOverlap() == 1) {
                ffMpegFrame.setOverlap(true);
            }
            ffMpegFrames.add(ffMpegFrame);
        }
        return ffMpegFrames;
    }

    @Override
    public boolean checkInput() {
        // A null or empty Uri shows a toast naming the frame and fails the check.
        if (imageUri == null || TextUtils.isEmpty(imageUri.toString())) {
            Toast.makeText(context, context.getString(R.string.something_not_set, frame.getName()),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public int getVariableId() {
        return BR.videoImageInput;
    }

    @Bindable
    public int getPlaceholderVisibility() {
        // The placeholder stays visible until a non-empty Uri is set.
        if (imageUri == null || TextUtils.isEmpty(imageUri.toString())) {
            return View.VISIBLE;
        }

        return View.GONE;
    }

    public Frame getFrame() {
        return frame;
    }

    /**
     * Applies only the oval mask for shape 2. Size comes from the preview's layout params, and
     * rotation from its rotation animation.
     */
    private Bitmap decodeFrameBitmap(Frame frame) {
        Bitmap bitmap = BitmapFactory.decodeFile(imageUri.getPath());

        if (frame.getShape() == 2) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawOval(rectF, paint);
            // SRC_IN keeps source pixels only where the oval was drawn, so the corners outside it
            // become transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
            bitmap = output;
        }

        return bitmap;
    }

    /**
     * Forwards the click only when a listener has been set.
     */
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_input_image;
    }

    @Override
    public void setFrame(Frame frame) {
        frames.add(frame);
    }

    @Override
    public void setScaleOnView(FrameLayout view, float scale) {
        // Each call appends new views for every frame and does not remove views added by earlier
        // calls.
        if (views == null) {
            views = new ArrayList<>();
        }

        for (Frame frame : frames) {
            View vFrame = createFrameView(frame, scale);
            // Overlap frames are inserted at index 0, beneath the container's existing children.
            if (frame.getOverlap() == 1) {
                view.addView(vFrame, 0);
            } else {
                view.addView(vFrame);
            }
            views.add(vFrame);
        }
    }

    private View createFrameView(Frame frame, float scale) {
        // Positions are in template coordinates, and scale maps them to preview pixels. For
        // example, (10, 20, 110, 70) at scale 2 gives a 200 by 100 view with left and top margins
        // of 20 and 40.
        int left = frame.getPosition().get(0);
        int top = frame.getPosition().get(1);
        int right = frame.getPosition().get(2);
        int bottom = frame.getPosition().get(3);

        ImageView image = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int)((right - left) * scale), (int)((bottom - top) * scale));
        layoutParams.setMargins((int)(left * scale), (int)(top * scale), 0, 0);
        image.setLayoutParams(layoutParams);
        applyRotation(frame, image);
        // Views created before an image is set stay empty until setImageUri fills them.
        if (imageUri != null) {
            Bitmap bitmap = decodeFrameBitmap(frame);
            image.setImageBitmap(bitmap);
        }

        return image;
    }

    private void applyRotation(Frame frame, ImageView image) {
        if (frame.getAngle() != 0){
            // A zero-length RotateAnimation from the angle to itself, held by fillAfter, turns the
            // view about its centre without changing its layout bounds.
            Animation rotateAnimation = new RotateAnimation(frame.getAngle(), frame.getAngle(),
                    Animation.RELATIVE_TO_SELF , 0.5f, Animation.RELATIVE_TO_SELF , 0.5f);
            rotateAnimation.setDuration(0);
            rotateAnimation.setFillAfter(true);
            image.setAnimation(rotateAnimation);
        }
    }

    /**
     * Layers already on the preview get the new image, and the placeholder hides.
     */
    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        if (views != null) {
            // Each setScaleOnView call adds views in frame order, so while frames is unchanged,
            // the index modulo the frame count gives each view's frame. With 2 frames and two
            // calls, view 3 uses frame 1.
            for (int i = 0; i < views.size(); i++) {
                ((ImageView) views.get(i)).setImageBitmap(decodeFrameBitmap(frames.get(i % frames.size())));
            }
        }
        notifyPropertyChanged(BR.imageVisibility);
    }

    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
