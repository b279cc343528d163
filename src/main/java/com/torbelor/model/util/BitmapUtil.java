/*
 * Static bitmap helpers for color filtering, encoding to bytes or files, scaling and cropping,
 * memory-size estimates, sampled decoding and reading EXIF rotation. The color helpers draw the
 * source through a Paint with a ColorMatrixColorFilter onto a new ARGB_8888 bitmap of the same
 * size, and they only read the input. The size helpers assume 4 bytes per pixel. decodeSampled
 * runs a bounds-only decode before the real one. No method keeps state between calls.
 */
package com.torbelor.model.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {
    /**
     * A row-major 4x5 color matrix: R, G and B each become 255 minus themselves, and alpha is
     * copied with no offset. For example, red 200 becomes 55.
     */
    private static final float invertMatrix[] = {-1, 0, 0, 0, 255,
                                                 0, -1, 0, 0, 255,
                                                 0, 0, -1, 0, 255,
                                                 0, 0, 0, 1, 0};

    /**
     * 将颜色矩阵应用到位图上
     */
    public static Bitmap applyColorMatrix(Bitmap bitmap, float[] colorMatrix) {
        Paint paint = new Paint();
        //实例化一个paint，然后把ColorMatrix传入到setColorFilter中，ColorMatrixColorFilter为颜色矩阵色彩过滤器
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Always ARGB_8888 whatever the source config, so the output uses 4 bytes per pixel and
        // keeps alpha.
        Bitmap dstBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //最后我们只需要把处理后的bitmap画出来就可以了
        Canvas canvas = new Canvas(dstBitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return dstBitmap;
    }

    /**
     * 反转位图的颜色
     */
    public static Bitmap invert(Bitmap bitmap) {
        Paint paint = new Paint();
        //实例化一个paint，然后把ColorMatrix传入到setColorFilter中，ColorMatrixColorFilter为颜色矩阵色彩过滤器
        paint.setColorFilter(new ColorMatrixColorFilter(invertMatrix));
        Bitmap dstBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //最后我们只需要把处理后的bitmap画出来就可以了
        Canvas canvas = new Canvas(dstBitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return dstBitmap;
    }

    /**
     * 将 bitmap 以质量 50 压缩为 JPEG 字节数组
     */
    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 50 trades detail for size. JPEG has no alpha, so transparent pixels lose their
        // transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * 将 bitmap 压缩为 PNG 字节数组
     */
    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 将 bitmap ，按比例放大之后取中间内容。
     *
     * @param bitmap 位图
     * @param ratio 放大的比例
     * @return 裁剪后的图片
     */
    public static Bitmap scaleAndCropCenter(Bitmap bitmap, float ratio) {
        // Only enlargement is allowed, because the crop below keeps the original size and needs a
        // scaled image at least that large; a ratio of exactly 1 passes.
        if (ratio < 1) {
            throw new IllegalArgumentException("ratio must be > 1");
        }

        int scaleW = (int)(bitmap.getWidth() * ratio);
        int scaleH = (int)(bitmap.getHeight() * ratio);

        Bitmap temp = Bitmap.createScaledBitmap(bitmap, scaleW, scaleH, false);
        // These offsets center the crop. For example, a 100x80 bitmap at ratio 1.5 scales to
        // 150x120, so x = 25, y = 20, and the 100x80 window is cut from the middle.
        int x = (scaleW - bitmap.getWidth()) / 2;
        int y = (scaleH - bitmap.getHeight()) / 2;

        return Bitmap.createBitmap(temp, x, y, bitmap.getWidth(), bitmap.getHeight());
    }


    /**
     * 将 Bitmap 存储为 Png 文件。
     */
    public static boolean saveAsPng(Bitmap bitmap, String filePath) {
        return saveBitmap(bitmap, filePath, Bitmap.CompressFormat.PNG);
    }

    /**
     * 将 Bitmap 存储为 png or jpeg 文件
     *
     * @param bitmap  位图
     * @param filePath 存储路径
     * @return 是否存储成功
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        OutputStream os = null;

        try {
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            // Parent directories are created first, because opening the stream fails when they are
            // missing.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            file.createNewFile();
            // append false truncates any existing file, so a shorter image leaves no stale bytes
            // at the end.
            os = new FileOutputStream(file, false);
            if (!bitmap.compress(format, 100, os)) {
                // Returning here still runs the finally block, so the stream is closed on this
                // path too.
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // true means the bitmap was compressed and no IOException occurred.
        return true;
    }

    public static int getBitmapByteCount(Bitmap bitmap) {
        // From KitKat on, the allocation size is used, which can be larger than the pixel data
        // when the bitmap reuses a bigger buffer.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }

        return bitmap.getByteCount();
    }

    /**
     * 计算图片采样后内存大小。
     *
     * @param originWidth  源图宽度
     * @param originHeight 源图高度
     * @param sampleSize   采样率
     * @return 采样后图片内存大小
     */
    public static int getSampledByteCount(final int originWidth, final int originHeight,
                                          int sampleSize) {
        // Decoding rounds a sample size down to a power of two, so this does the same. Each factor
        // of 2 divides both sides and cuts memory by 4. For example, 1000x800 with sampleSize 3
        // uses 2, giving 1000*800*4/4 = 800000 bytes.
        if (floorPowerOfTwo(sampleSize) == 1) {
            return originWidth * originHeight * 4;
        }

        int sampledBitmapSize = (int) (originWidth * originHeight * 4 / Math.pow(floorPowerOfTwo(sampleSize), 2));
        return sampledBitmapSize;
    }


    /**
     * 取下比输入数字小的 2 次幂。
     * <p>例如下一个输入数字为 9，则返回值 8</p>
     *
     * @param number 输入数字
     * @return 比输入数字小的 2 次幂
     */
    private static int floorPowerOfTwo(final int number) {
        // Zero, negative numbers and 1 all give 1.
        if (number <= 1) {
            return 1;
        }

        int result = 1;
        // The loop raises the exponent until 2^result passes number. For 9 it stops at result 4
        // (16 > 9) and returns 2^3 = 8. An exact power returns itself, so 8 gives 8.
        while (Math.pow(2, result) <= number) {
            result = result + 1;
        }
        return (int) Math.pow(2, result - 1);
    }

    /**
     * 从路径中解析图片，并应用采样参数。
     *
     * @param imagePath    图片路径
     * @param targetWidth  目标图片宽度
     * @param targetHeight 目标图片高度
     * @return 采样后图片
     */
    public static Bitmap decodeSampled(String imagePath, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: it fills outWidth and outHeight in options without allocating pixels,
        // and the sample size calculation reads those values.
        options.inJustDecodeBounds = true;
        ImageFileUtil.decodeFile(imagePath, options);
        int sampleSize = SizeUtil.calculateInSampleSize(options, targetWidth, targetHeight);

        // The same options object is reused, so this flag must be reset or the second decode would
        // also return no pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return ImageFileUtil.decodeFile(imagePath, options);
    }

    /**
     * 将图片缩放到指定大小。
     * <p>因输入大小实际上是字节数，故按照最常见的 4 个通道计算，面积已变为: width * height * 4</p>
     *
     * @param bitmap 位图
     * @param area 指定面积
     * @return 缩放后位图
     */
    public static Bitmap scaleToArea(Bitmap bitmap, long area) {
        float widthByHeightRate = (float) bitmap.getWidth() / (float) bitmap.getHeight();

        // Solves width*height*4 = area with width = height*rate, giving height =
        // sqrt(area/(4*rate)). For example, 400x200 (rate 2) with area 80000 gives height 100 and
        // width 200, which is 80000 bytes. Truncation to int can make the result slightly smaller.
        int resizedHeight = (int) Math.sqrt(area / (4.0F * widthByHeightRate));
        int resizedWidth = (int) (resizedHeight * widthByHeightRate);

        return Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, false);
    }

    /**
     * 读取图片EXIF中的旋转角度，读不到时为0
     */
    public static int getRotationDegree(File file) {
        try {
            // A missing tag falls back to ORIENTATION_NORMAL and so gives 0. Mirrored and
            // transposed orientations also give 0, as does a read failure.
            int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

}
