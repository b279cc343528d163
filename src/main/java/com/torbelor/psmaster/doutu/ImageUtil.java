/*
 * Renders template frames into bitmaps and PNG files. renderTextBitmap lays text out in a
 * frame-sized view, with an optional downloaded font and trailing characters made invisible, then
 * rotates the result. renderShapeBitmap goes through transformBitmap to crop an image to an oval,
 * scale it to the frame and rotate it onto a transparent canvas. The *File variants save these
 * bitmaps into the app cache directory through saveBitmap, which names files by the current time
 * in milliseconds. scanMediaFile asks the media scanner to index a finished file.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.psmaster.view.AutoResizeTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtil {
    public static Bitmap renderTextBitmap(Context context, Frame frame, String text, int startIndex) {
        final AutoResizeTextView textView = new AutoResizeTextView(context);
        // The frame position is left, top, right, bottom, and the text box takes the difference on
        // each axis.
        int left = (int)frame.getPosition().get(0);
        int top = (int)frame.getPosition().get(1);
        int right = (int)frame.getPosition().get(2);
        int bottom = (int)frame.getPosition().get(3);
        int width = right - left;
        int height = bottom - top;

        textView.setWidth(width);
        textView.setHeight(height);
        textView.setTextColor(Color.parseColor(frame.getColor()));
        // 其他取值保持默认的居左对齐
        switch (frame.getAlign()) {
            case 1:
                textView.setGravity(Gravity.CENTER);
                break;
            case 3:
                textView.setGravity(Gravity.RIGHT);
                break;
        }
        // 如果有字体，并且当前字体还没有下载，那么则设置默认字体
        if (frame.getFont() != -1) {
            FontDAO fontDB = new FontDAO();
            FontDAO.DBModel dbModel = fontDB.query(frame.getFont());
            if (dbModel != null) {
                Font font = new Font(dbModel);
                boolean downloaded = true;

                // 大小和数据库中不一致的文件视为未下载
                File file = new File(font.getFontFile());
                if (!file.exists() || file.length() != font.getTotalSize()) {
                    downloaded = false;
                    // A record still marked as downloaded is reset to not downloaded with 0 bytes,
                    // and the view keeps its default typeface.
                    if (font.getStatus() == Font.Status.DOWNLOADED) {
                        font.setStatus(Font.Status.NOT_DOWNLOADED);
                        fontDB.save(new FontDAO.DBModel(
                                (int) font.getId(),
                                (int) font.getTotalSize(),
                                0,
                                Font.Status.NOT_DOWNLOADED.code,
                                font.getUrl(),
                                font.getFontFile(),
                                font.getName()
                        ));
                    }
                }

                // A complete file is saved again as fully downloaded before its typeface is
                // applied.
                if (downloaded) {
                    font.setDownloadedSize(font.getTotalSize());
                    font.setStatus(Font.Status.DOWNLOADED);
                    fontDB.save(new FontDAO.DBModel(font));
                    textView.setTypeface(Typeface.createFromFile(font.getFontFile()));
                }
            }
        }
        textView.setTextSize(200);
        textView.setAddEllipsis(false);

        // Characters from startIndex onward are coloured transparent, so they keep their space in
        // the layout but don't show. For "hello" with startIndex 2, only "he" is visible.
        if (startIndex < text.length()) {
            SpannableStringBuilder styled = new SpannableStringBuilder(text);
            styled.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), startIndex, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(styled);
        } else {
            textView.setText(text);
        }
        textView.setDrawingCacheEnabled(true);
        textView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        textView.setMinTextSize(DisplayUtil.dpToPx(2, context));

        // Measuring and laying out by hand gives the detached view the frame's exact size before
        // its drawing cache is built.
        textView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.buildDrawingCache();
        Bitmap bitmap = textView.getDrawingCache();

        // 处理外框旋转
        if (frame.getAngle() != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(frame.getAngle());
            // Rotation returns a new bitmap sized to the rotated bounding box, so any angle that
            // is not a multiple of 180 changes its width and height.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                    true);
        }

        return bitmap;
    }

    /**
     * @param startIndex [startIndex, 字符串.length] 范围内的文字设置为透明
     */
    @Nullable
    public static String renderTextFile(Context context, Frame frame, String text, int startIndex) {
        Bitmap bitmap = renderTextBitmap(context, frame, text, startIndex);
        // Returns null when the file cannot be opened for writing.
        return saveBitmap(bitmap, context.getCacheDir());
    }

    public static Bitmap renderShapeBitmap(Frame frame, String file) {
        int left = frame.getPosition().get(0);
        int top = frame.getPosition().get(1);
        int right = frame.getPosition().get(2);
        int bottom = frame.getPosition().get(3);

        int width = right - left;
        int height = bottom - top;
        // Shape 2 selects the oval crop in transformBitmap.
        boolean datuan = frame.getShape() == 2;
        int angle = frame.getAngle();

        return transformBitmap(width, height, datuan, angle, file);
    }

    @Nullable
    public static String renderShapeFile(Context context, Frame frame, String file) {
        // Shape 1 with no rotation returns the source path itself, and no copy is written to the
        // cache.
        if (frame.getShape() == 1 && frame.getAngle() == 0) {
            return file;
        }

        Bitmap bitmap = renderShapeBitmap(frame, file);
        return saveBitmap(bitmap, context.getCacheDir());
    }

    public static Bitmap transformBitmap(int width, int height, boolean datuan, int angle, String file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file);

        // The oval is drawn first, then SRC_IN draws the image only where the oval covers, leaving
        // the corners transparent.
        if (datuan) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawOval(rectF, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
            bitmap = Bitmap.createBitmap(output, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        Matrix matrix = new Matrix();
        // Scaling first maps the source to the frame size, and rotation is then applied about the
        // origin.
        matrix.postScale(((float) width) / bitmap.getWidth(), ((float) height) / bitmap.getHeight());
        matrix.postRotate(angle);

        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF srcF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dstF = new RectF();
        // mapRect gives the bounding box of the scaled and rotated image, which can lie at
        // negative coordinates. For example, 100 by 50 rotated 90 degrees maps to left -50, top 0,
        // right 0, bottom 100.
        matrix.mapRect(dstF, srcF);

        // That box sets the output size, so the example above yields a 50 by 100 bitmap.
        Bitmap result = Bitmap.createBitmap(Math.round(dstF.width()),
                Math.round(dstF.height()), Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.TRANSPARENT);

        Canvas canvas = new Canvas(result);
        // Shifting by the box's negative origin, +50 in x for the example, moves the rotated image
        // fully onto the canvas.
        canvas.translate(-dstF.left, -dstF.top);
        canvas.concat(matrix);
        Paint resultPaint = new Paint();
        resultPaint.setAntiAlias(true);
        resultPaint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, src, srcF, resultPaint);
        // Detaches the result bitmap from the canvas.
        canvas.setBitmap(null);

        return result;
    }

    public static String saveBitmap(Bitmap bitmap, File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The millisecond prefix keeps names distinct unless two files are saved in the same
        // millisecond.
        return saveBitmapToFile(bitmap, dir, System.currentTimeMillis() + "video_image.png");
    }

    public static String saveBitmapToFile(Bitmap bitmap, File dir, String name) {
        Log.e("asd", "call: "+name );
        File result = new File(dir, name);
        OutputStream opt = null;

        try {
            opt = new FileOutputStream(result);
            // PNG is lossless, so the encoder ignores the quality argument of 1.
            bitmap.compress(Bitmap.CompressFormat.PNG, 1, opt);
            // The finally block still closes the stream after this return.
            return result.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (opt != null) {
                try {
                    opt.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public static void scanMediaFile(Context context, String filename) {
        // A null context, or a null or empty name, does nothing.
        if (context == null ||filename == null || filename.length()<=0)
            return ;

        File file = new File(filename);
        if (file.exists()) {
            // Only an existing file is broadcast to the media scanner, as a file Uri.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            if (uri != null && context != null) {
                intent.setData(uri);
                context.sendBroadcast(intent);
            }
        }
    }
}
