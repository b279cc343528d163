/*
 * Draws a tap-to-focus ring animation on a transparent surface stacked over the camera preview. A
 * touch records the point, resets the animation step to 0 and calls the focus handler. A
 * background thread started in surfaceCreated then draws one frame every 40 ms until the step
 * passes 24, and surfaceDestroyed stops and joins that thread. Ring sizes come from the view width
 * fixed in onMeasure.
 */
package com.esafirm.imagepicker.features.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.orhanobut.logger.Logger;
import com.torbelor.psmaster.R;

public class CameraFocusView extends SurfaceView implements Runnable, SurfaceHolder.Callback {

    private final SurfaceHolder holder;
    private int maxRadius;
    private int minRadius;
    private int radiusStep;

    private float focusX;
    private float focusY;

    /**
     * -1 means idle, 0 to 24 an animation in progress, 25 finished; touches are ignored while it
     * is in 0..24.
     */
    private int animationStep;

    /**
     * Written by the UI thread in the surface callbacks and read by the draw thread, hence
     * volatile.
     */
    private volatile boolean running;
    private Thread drawThread;
    private CameraPreview.IDoFocusHandler focusHandler;
    private Paint paint;
    private int viewWidth;
    private int viewHeight;

    public CameraFocusView(Context context, int viewWidth, int viewHeight) {
        super(context);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        holder = getHolder();
        init();
    }

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        init();
    }

    /**
     * Clears the surface, clamps the focus point so a full-size ring stays inside the view, then
     * draws an outer ring with a pulsing radius and a fixed inner ring with changing alpha.
     * Example with width 1080: maxRadius 108 and radiusStep 2, so steps 0-5 grow the ring 98 to
     * 108, steps 6-11 shrink it 106 to 96, steps 12-17 grow it 98 to 108, steps 18-23 shrink it
     * 106 to 96, and step 24 draws nothing, leaving the surface cleared.
     */
    private void drawFrame() {
        synchronized (holder) {

            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null when the surface is not ready; the frame is skipped but run
            // still advances the step.
            if (canvas == null) {
                return;
            }
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

            focusX = Math.min(Math.max(focusX, maxRadius), viewWidth - maxRadius);
            focusY = Math.min(Math.max(focusY, maxRadius), viewHeight - maxRadius);
            int alphaNum = 255;
            int radius = maxRadius;

            if (animationStep < 6) {
                radius = maxRadius - (5 - animationStep) * radiusStep;
                // Inner ring alpha falls from 255 to about 127 over steps 0-5, then rises from
                // about 25 to about 153 over steps 6-11; from step 12 it stays 255.
                alphaNum = (int) (255 * (1 - animationStep * 0.1f));
            } else if (animationStep < 12) {
                radius = maxRadius - (animationStep - 5) * radiusStep;
                alphaNum = (int) (255 * (1 - (15 - animationStep) * 0.1f));
            } else if (animationStep < 18) {
                radius = maxRadius - (17 - animationStep) * radiusStep;
            } else if (animationStep < 24) {
                radius = maxRadius - (animationStep - 17) * radiusStep;
            } else {
                radius = 0;
            }

            Logger.t("相机聚焦").d(radius + ":" + animationStep);

            if (radius > 0) {

                paint.setAlpha(255);
                paint.setStrokeWidth(3f);
                canvas.drawCircle(focusX, focusY, radius
                        , paint);

                paint.setAlpha((int) (alphaNum * 1.0f));
                paint.setStrokeWidth(3.5f);
                canvas.drawCircle(focusX, focusY, minRadius
                        , paint);
            }


            holder.unlockCanvasAndPost(canvas);
        }
    }

    private void init() {
        holder.addCallback(this);
        // Media-overlay z-order plus a transparent pixel format let this surface sit over the
        // preview surface while the preview shows through.
        setZOrderMediaOverlay(true);
        holder.setFormat(PixelFormat.TRANSPARENT);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setStyle(Paint.Style.STROKE);
        setFocusable(true);
        // -1 keeps the draw loop idle and lets the first touch through.
        animationStep = -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Uses the size given to the sized constructor; the XML constructor leaves both at zero,
        // so the normal measure pass supplies them. Example: width 1080 gives maxRadius 108,
        // minRadius 36, radiusStep 2.
        if (viewWidth + viewHeight > 0) {
            setMeasuredDimension(viewWidth, viewHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
        }

        maxRadius = viewWidth / 10;
        minRadius = viewWidth / 30;
        radiusStep = maxRadius / 50;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (animationStep >= 0 && animationStep <= 24) {
            return false;
        }

        // Only ACTION_DOWN starts a focus; returning true claims the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            focusX = event.getX();
            focusY = event.getY();

            animationStep = 0;

            if(focusHandler != null)
            {
                focusHandler.doFocus();
            }

            return true;
        } else {
            return false;
        }


    }

    @Override
    public void run() {

        while (running) {
            if (animationStep >= 0 && animationStep < 25) {
                drawFrame();
                animationStep++;
            }
            try {
                Thread.sleep(40L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setDoFocusHandler(CameraPreview.IDoFocusHandler handler) {
        focusHandler = handler;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Thread thread = new Thread(this);
        drawThread = thread;
        running = true;
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing running ends the loop within one 40 ms sleep, and join waits for it so no frame
        // is drawn on a destroyed surface.
        running = false;
        Thread thread = drawThread;
        drawThread = null;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

    }
}
