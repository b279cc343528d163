/*
 * Lets the user paint over parts of the current image and then fills the painted area from the
 * pixels around it. After injection, the activity loads the current bitmap cache off the main
 * thread, shows its first frame and sizes the drawing area to fit. Each touch stroke is drawn on
 * the cover view and also recorded as points in view coordinates. On apply, those points are
 * scaled to bitmap pixels and drawn into one mask. Every frame is inpainted with that mask, and
 * the new cache is written back to the target before the screen closes.
 */
package com.torbelor.psmaster.smearphoto.inpaint;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.view.PenCoverImageView;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.photo.Photo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 消除：在图片上涂抹要去掉的部分，用周围的像素填补（OpenCV 的 inpaint）
 */
public class InpaintActivity extends BaseNoFragmentActivity {
    /**
     * ARGB colour used only for the on-screen stroke; the mask always uses the value 255 instead.
     */
    private static final int PEN_COLOR = 0x99ee5347;
    /**
     * 填补时参考的邻域半径（像素）
     */
    private static final double INPAINT_RADIUS = 5;

    /**
     * Read in onContentReady to load the current image and read again in apply to write the
     * result.
     */
    @Inject
    Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable;

    private View canvasContainer;
    private ImageView imageView;
    private PenCoverImageView coverView;
    /**
     * Stroke width in view pixels; apply scales it to bitmap pixels.
     */
    private int penWidth;
    /**
     * Null until the first load succeeds.
     */
    private BitmapCacheFileTarget.BitmapCache cache;
    /**
     * 每一笔经过的点，View 坐标
     */
    private final List<List<Point>> strokes = new ArrayList<>();
    /**
     * Null before the first ACTION_DOWN, so move and up events are ignored until a stroke has
     * started.
     */
    private Path currentPath;

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_inpaint, parent, true);
        canvasContainer = findViewById(R.id.coverContainer);
        imageView = (ImageView) findViewById(R.id.imagePreview);
        coverView = (PenCoverImageView) findViewById(R.id.coverImage);
        penWidth = getResources().getDimensionPixelSize(R.dimen.mosaic_width_3);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
        coverView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onCoverTouch(event);
                // Consuming ACTION_DOWN is what makes Android deliver the rest of the gesture's
                // move and up events to this view.
                return true;
            }
        });
    }

    @Override
    protected void preInit() {
        ComponentManager.getInstance().getSmearTargetComponent().inject(this);
    }

    @Override
    protected void onContentReady() {
        showLoading(false);
        // getCurrent is flattened into the stream so that the load runs on the io scheduler;
        // results and errors come back on the main thread.
        targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
            @Override
            public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                return target.getCurrent();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BitmapCacheFileTarget.BitmapCache>() {
            @Override
            public void call(BitmapCacheFileTarget.BitmapCache bitmapCache) {
                hideLoading();
                showCache(bitmapCache);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                hideLoading();
                showError(throwable);
                // A load failure closes the screen, since there is nothing to paint on.
                finish();
            }
        });
    }

    private void showCache(BitmapCacheFileTarget.BitmapCache bitmapCache) {
        cache = bitmapCache;
        imageView.setImageBitmap(cache.getFirstFrame());
        final View container = (View) canvasContainer.getParent();
        // A zero width means layout has not happened yet, so fitting waits for the next global
        // layout.
        if (container.getWidth() > 0) {
            fitCanvas(container);
            return;
        }
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the fit runs once and later layouts do not
                // resize the canvas again.
                container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                fitCanvas(container);
            }
        });
    }

    /**
     * 画板按图片比例放进容器
     */
    private void fitCanvas(View container) {
        Bitmap bitmap = cache.getFirstFrame();
        BuguaSize size = SizeUtil.fitSize(new BuguaSize(bitmap.getWidth(), bitmap.getHeight()),
                new BuguaSize(container.getWidth(), container.getHeight()));
        // This size is what apply later reads to convert view coordinates into bitmap pixels.
        ViewGroup.LayoutParams layoutParams = canvasContainer.getLayoutParams();
        layoutParams.width = size.getWidth();
        layoutParams.height = size.getHeight();
        canvasContainer.setLayoutParams(layoutParams);
    }

    private void onCoverTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Down starts both a new Path and a new point list, and move and up extend the latest
        // ones. Any other action returns before drawing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                List<Point> stroke = new ArrayList<>();
                stroke.add(new Point(x, y));
                strokes.add(stroke);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (currentPath == null) {
                    return;
                }
                currentPath.lineTo(x, y);
                strokes.get(strokes.size() - 1).add(new Point(x, y));
                break;
            default:
                return;
        }
        coverView.drawPath(currentPath, penWidth, PEN_COLOR);
    }

    private void apply() {
        // 没有涂抹时不改变图片
        if (strokes.isEmpty() || cache == null) {
            finish();
            return;
        }

        showLoading(false);
        // Read on the main thread before switching schedulers. Example: a 1200 px wide bitmap in a
        // 600 px wide container gives a scale of 2.0, so view point (100, 50) maps to bitmap point
        // (200, 100).
        final float scale = (float) cache.getFirstFrame().getWidth() / canvasContainer.getWidth();
        targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<Void>>() {
            @Override
            public Observable<Void> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                // Loads the OpenCV native libraries. On failure the exception reaches the error
                // handler, which shows it and leaves the screen open.
                if (!OpenCVLoader.initDebug()) {
                    throw new IllegalStateException("OpenCV is not available.");
                }
                // 每帧大小相同，遮罩只画一次
                Bitmap first = cache.getFirstFrame();
                Mat mask = mask(new Size(first.getWidth(), first.getHeight()), scale);
                Bitmap[] frames = new Bitmap[cache.getFrameCount()];
                // finally releases the native mask even if inpainting one of the frames throws.
                try {
                    for (int i = 0; i < frames.length; i++) {
                        frames[i] = inpaint(cache.getFrame(i), mask);
                    }
                } finally {
                    mask.release();
                }
                // The screen closes only after setCurrent emits.
                return target.setCurrent(new BitmapCacheFileTarget.BitmapCache(frames));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hideLoading();
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                hideLoading();
                Logger.t("InpaintActivity").e(throwable, "");
                // Unlike a load failure, the screen stays open here, so the user can retry or
                // cancel.
                showError(throwable);
            }
        });
    }

    /**
     * 按涂抹的路径生成遮罩
     */
    private Mat mask(Size size, float scale) {
        // Single-channel 8-bit and zero everywhere; painted pixels become 255, and Photo.inpaint
        // treats nonzero mask pixels as the region to fill.
        Mat mask = Mat.zeros(size, CvType.CV_8UC1);
        // Example: penWidth 30 at scale 2 gives 60. A product such as 0.4 rounds to 0 and is
        // raised to 1, so a line is still drawn.
        int thickness = Math.max(1, Math.round(penWidth * scale));
        for (List<Point> stroke : strokes) {
            Point last = null;
            for (Point point : stroke) {
                Point scaled = new Point(point.x * scale, point.y * scale);
                if (last == null) {
                    // The first point of each stroke gets a filled circle (thickness -1) of half
                    // the pen width, so a tap without movement still masks an area. Later points
                    // are joined by lines of the full width.
                    Imgproc.circle(mask, scaled, thickness / 2, new Scalar(255), -1);
                } else {
                    Imgproc.line(mask, last, scaled, new Scalar(255), thickness);
                }
                last = scaled;
            }
        }
        return mask;
    }

    /**
     * 用遮罩外的像素填补遮罩内的部分
     */
    private Bitmap inpaint(Bitmap source, Mat mask) {
        Mat rgba = new Mat();
        Utils.bitmapToMat(source, rgba);
        Mat rgb = new Mat();
        // bitmapToMat yields four channels, but Photo.inpaint accepts only one- or three-channel
        // 8-bit input, so the alpha channel is dropped first.
        Imgproc.cvtColor(rgba, rgb, Imgproc.COLOR_RGBA2RGB);

        Mat result = new Mat();
        Photo.inpaint(rgb, mask, result, INPAINT_RADIUS, Photo.INPAINT_TELEA);

        // Same size as the source; matToBitmap writes the three-channel result in as opaque ARGB
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(result, bitmap);
        // Mats hold native memory outside the Java heap, so each one is released explicitly.
        rgba.release();
        rgb.release();
        result.release();
        return bitmap;
    }
}
