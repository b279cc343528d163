// Stand-in for OpenCV Android's org.opencv.android.Utils (its AAR natives don't load on a desktop
// JVM): copies pixels between an ARGB_8888 Bitmap and a CV_8UC4 Mat in RGBA order, as on Android.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    /** Fills mat (made h x w CV_8UC4) with the bitmap's pixels as R, G, B, A bytes. */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgba[i * 4] = (byte) (p >> 16);
            rgba[i * 4 + 1] = (byte) (p >> 8);
            rgba[i * 4 + 2] = (byte) p;
            rgba[i * 4 + 3] = (byte) (p >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /** Writes a CV_8UC4 (RGBA), CV_8UC3 (RGB) or CV_8UC1 (gray) mat of the bitmap's size into the bitmap. */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int cn = mat.channels();
        if (mat.rows() != h || mat.cols() != w || mat.depth() != CvType.CV_8U || (cn != 1 && cn != 3 && cn != 4)) {
            throw new IllegalArgumentException("Mat type and size must match the bitmap: " + mat);
        }
        byte[] data = new byte[w * h * cn];
        (mat.isContinuous() ? mat : mat.clone()).get(0, 0, data);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int o = i * cn;
            int r = data[o] & 0xff;
            int g = cn == 1 ? r : data[o + 1] & 0xff;
            int b = cn == 1 ? r : data[o + 2] & 0xff;
            int a = cn == 4 ? data[o + 3] & 0xff : 0xff;
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
