/*
 * Image helpers. isGif and canShareAsEmoji test a file's header and size, and getFileName and
 * getFileType read the last URL segment via lastSegment. notifyGallery asks the media scanner to
 * index a file, and saveBitmap writes a Bitmap lazily inside an Observable. drawText renders
 * wrapped, centred text into a bitmap, with createTextBitmap supplying a TextPastePic's settings.
 */
package com.torbelor.model.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileType;
import com.torbelor.model.ps.TextPastePic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 图片文件工具
 */
public class ImageFileUtil {
    /**
     * 微信表情文件大小上限
     */
    private static final long MAX_EMOJI_SIZE = 10 * 1024 * 1024;

    /**
     * 按文件头判断是否为 gif
     */
    public static boolean isGif(File file) {
        byte[] header = new byte[4];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // GIF8 opens both the GIF87a and GIF89a signatures; a file under four bytes, or one
            // that fails to open, gives false.
            return in.read(header) == 4 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F'
                    && header[3] == '8';
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 只有不超过大小上限的 gif 能以表情形式发给微信好友
     */
    public static boolean canShareAsEmoji(File file) {
        // A missing file returns false before its length or header is read; the size limit is
        // inclusive at 10,485,760 bytes.
        return file.exists() && file.length() <= MAX_EMOJI_SIZE && isGif(file);
    }

    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * url 最后一段去掉扩展名，例如 http://a/b/c.gif?x=1 得到 c
     */
    public static String getFileName(String url) {
        String name = lastSegment(url);
        int dot = name.lastIndexOf('.');
        // dot > 0 leaves names that begin with a dot whole: .gif stays .gif, while c.tar.gz
        // becomes c.tar.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 按 url 的扩展名得到文件类型，不认识的扩展名返回 null
     */
    public static FileType getFileType(String url) {
        // A null URL, a segment with no dot and an unknown extension all give null.
        if (url == null) {
            return null;
        }
        String name = lastSegment(url);
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        // Lower-cased, so PHOTO.JPG maps to JPEG.
        String ext = name.substring(dot + 1).toLowerCase();
        switch (ext) {
            case "jpg":
            case "jpeg":
                return FileType.JPEG;
            case "png":
                return FileType.PNG;
            case "gif":
                return FileType.GIF;
            case "mp4":
                return FileType.MP4;
            default:
                return null;
        }
    }

    private static String lastSegment(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0) {
            path = path.substring(0, fragment);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 通知图库扫描新文件
     */
    public static void notifyGallery(Context context, String path) {
        // Needs a real file path, since the path is wrapped as a file URI; the broadcast returns
        // without waiting for the scan.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /**
     * 按文件类型保存 bitmap（JPEG 或 PNG），成功后发出该文件
     */
    public static Observable<BuguaFile> saveBitmap(final Bitmap bitmap, final BuguaFile buguaFile) {
        // Nothing is written until subscription, and the work runs on the subscriber's thread; a
        // failed compress or open reaches the subscriber as onError.
        return Observable.fromCallable(new Callable<BuguaFile>() {
            @Override
            public BuguaFile call() throws Exception {
                // Only a JPEG file type picks JPEG output; any other type is written as PNG.
                Bitmap.CompressFormat format = buguaFile.getFileDesc().getFileType() == FileType.JPEG
                        ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
                OutputStream out = new FileOutputStream(buguaFile.getFile());
                try {
                    if (!bitmap.compress(format, 100, out)) {
                        throw new IOException("Compress bitmap failed.");
                    }
                } finally {
                    out.close();
                }
                return buguaFile;
            }
        });
    }

    /**
     * 按文字贴纸当前的设置绘制文字
     */
    public static TextPastePic.TextBitmap createTextBitmap(int maxWidth, int height, int maxHeight,
                                                          TextPastePic pastePic) {
        // maxWidth becomes drawText's exact bitmap width, while height is only a minimum.
        return drawText(maxWidth, height, pastePic.getText(), pastePic.getPaint(),
                pastePic.getTextBgColor(), pastePic.isBorder(), pastePic.getBorderColor(),
                pastePic.getPadding(), maxHeight);
    }

    /**
     * 把文字画在宽 width、高至少 height 的图上，文字居中、自动换行。
     * 内容高度超过 maxHeight 时缩小字号。
     *
     * @param paint       文字画笔（字号、颜色）
     * @param bgColor     背景色，0 为透明
     * @param border      是否描边
     * @param borderColor 描边颜色
     * @param padding     四周留白
     */
    public static TextPastePic.TextBitmap drawText(int width, int height, String text, Paint paint,
                                                   int bgColor, boolean border, int borderColor,
                                                   int padding, int maxHeight) {
        TextPaint textPaint = new TextPaint(paint);
        // Floored at 1 so that StaticLayout never gets a zero or negative width, e.g. when width
        // is 20 and padding is 15.
        int textWidth = Math.max(1, width - 2 * padding);
        StaticLayout layout = newLayout(text, textPaint, textWidth);
        // Shrinks the text 10% per pass and remeasures each time, until text plus padding fits
        // maxHeight or the size reaches 1; size 40 goes 40, 36, 32.4.
        while (layout.getHeight() + 2 * padding > maxHeight && textPaint.getTextSize() > 1) {
            textPaint.setTextSize(textPaint.getTextSize() * 0.9f);
            layout = newLayout(text, textPaint, textWidth);
        }
        // E.g. with height 100 and padding 10, a 60px layout keeps the height at 100, while a
        // 150px layout grows it to 170.
        int bitmapHeight = Math.max(height, layout.getHeight() + 2 * padding);

        Bitmap bitmap = Bitmap.createBitmap(width, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (bgColor != 0) {
            Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bgPaint.setColor(bgColor);
            float radius = padding;
            canvas.drawRoundRect(new RectF(0, 0, width, bitmapHeight), radius, radius, bgPaint);
        }

        canvas.save();
        // Centres the text vertically: a 100px bitmap with a 60px layout starts the text 20px
        // down.
        canvas.translate(padding, (bitmapHeight - layout.getHeight()) / 2f);
        // The stroke layout is drawn before the fill, so the fill hides the stroke's inner half;
        // stroke width is size/8 but at least 2, e.g. 5 at size 40.
        if (border) {
            TextPaint strokePaint = new TextPaint(textPaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(Math.max(2, textPaint.getTextSize() / 8));
            strokePaint.setColor(borderColor);
            newLayout(text, strokePaint, textWidth).draw(canvas);
        }
        layout.draw(canvas);
        canvas.restore();

        return new TextPastePic.TextBitmap(bitmapHeight, bitmap);
    }

    private static StaticLayout newLayout(String text, TextPaint paint, int width) {
        // Null text becomes an empty string; no extra line spacing and includePad false keep the
        // height to the lines alone.
        return new StaticLayout(text == null ? "" : text, paint, width, Layout.Alignment.ALIGN_CENTER,
                1f, 0f, false);
    }
}
