/*
 * Draws face-morph frames. Callers set the two bitmaps, index-aligned source and destination point
 * lists, and a flat list of triangle vertex indices. drawFrame then warps both images, one
 * triangle at a time, onto a shape between the two point sets. onDraw itself only paints the
 * source bitmap stretched to the view.
 */
package com.torbelor.psmaster.facemorph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import org.opencv.core.Point;

import java.util.List;

/**
 * 显示原图，并按三角剖分逐帧画出原图到模板图的变形过程
 */
public class FaceMorphView extends View {
    private Bitmap srcBitmap;
    private Bitmap dstBitmap;
    private List<Point> srcPoints;
    private List<Point> dstPoints;
    /**
     * Three indices per triangle, each used in both point lists; a trailing one or two indices are
     * ignored.
     */
    private List<Integer> tris;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Matrix and path are reused for every triangle to avoid allocating them during drawing.
     */
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();

    public FaceMorphView(Context context) {
        super(context);
    }

    public FaceMorphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Redraws at once.
     */
    public void setSrcBitmap(Bitmap bitmap) {
        this.srcBitmap = bitmap;
        invalidate();
    }

    /**
     * Unlike setSrcBitmap this does not call invalidate; nor do setPoints and setTris.
     */
    public void setBitmaps(Bitmap src, Bitmap dst) {
        this.srcBitmap = src;
        this.dstBitmap = dst;
    }

    public void setPoints(List<Point> src, List<Point> dst) {
        this.srcPoints = src;
        this.dstPoints = dst;
    }

    public void setTris(List<Integer> tris) {
        this.tris = tris;
    }

    /**
     * 画变形的一帧
     *
     * @param progress 0 为原图，1 为模板图
     */
    public void drawFrame(Canvas canvas, float progress) {
        // i + 2 < size keeps each triangle whole; seven indices draw two triangles and skip the
        // seventh.
        for (int i = 0; i + 2 < tris.size(); i += 3) {
            float[] src = new float[6];
            float[] dst = new float[6];
            float[] mid = new float[6];
            for (int j = 0; j < 3; j++) {
                Point s = srcPoints.get(tris.get(i + j));
                Point d = dstPoints.get(tris.get(i + j));
                src[j * 2] = (float) s.x;
                src[j * 2 + 1] = (float) s.y;
                dst[j * 2] = (float) d.x;
                dst[j * 2 + 1] = (float) d.y;
                // Linear interpolation: s.x = 100, d.x = 200 and progress 0.25 give 125.
                mid[j * 2] = (float) (s.x + (d.x - s.x) * progress);
                mid[j * 2 + 1] = (float) (s.y + (d.y - s.y) * progress);
            }
            path.reset();
            path.moveTo(mid[0], mid[1]);
            path.lineTo(mid[2], mid[3]);
            path.lineTo(mid[4], mid[5]);
            path.close();

            canvas.save();
            // Clipping to the intermediate triangle stops each warped bitmap from painting outside
            // it.
            canvas.clipPath(path);
            // 两张图都变形到中间三角形，模板图按进度盖在原图上
            drawTriangle(canvas, srcBitmap, src, mid, 1);
            // At progress 0.5 the destination is drawn at alpha 128 over the opaque source.
            drawTriangle(canvas, dstBitmap, dst, mid, progress);
            canvas.restore();
        }
    }

    private void drawTriangle(Canvas canvas, Bitmap bitmap, float[] from, float[] to, float alpha) {
        // With three point pairs this is an affine map; if it can't be computed, as for a
        // collinear triangle, that bitmap is not drawn.
        if (matrix.setPolyToPoly(from, 0, to, 0, 3)) {
            // Alpha 0 to 1 maps to 0 to 255; the shared paint needs it set on every call.
            paint.setAlpha(Math.round(255 * alpha));
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a source bitmap is set.
        if (srcBitmap == null) {
            return;
        }
        canvas.save();
        // x and y are scaled separately, so the aspect ratio is not kept; a 448-pixel-wide bitmap
        // in an 896-pixel-wide view scales x by 2.
        canvas.scale((float) getWidth() / srcBitmap.getWidth(), (float) getHeight() / srcBitmap.getHeight());
        canvas.drawBitmap(srcBitmap, 0, 0, null);
        canvas.restore();
    }
}
