/*
 * Turns a bitmap into JPEG thumbnail bytes for sharing, shrinking the target edge until the
 * encoded data is within 32 KB. A null bitmap gives null.
 */
package com.torbelor.model.util;

import android.graphics.Bitmap;

/**
 * 微信分享工具
 */
public class WechatUtil {
    /**
     * 微信缩略图上限 32KB
     */
    private static final int MAX_THUMB_BYTES = 32 * 1024;
    private static final int THUMB_SIZE = 150;

    /**
     * 缩成不超过 150x150 的 JPEG，仍超过 32KB 时继续缩小
     */
    public static byte[] toThumbData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = THUMB_SIZE;
        byte[] bytes;
        do {
            // The scale is capped at 1 so a small bitmap is never enlarged; otherwise the longer
            // side is brought down to size.
            float scale = Math.min(1f, (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            bytes = BitmapUtil.toJpegBytes(thumb);
            // Each retry uses two thirds of the last edge: 150, 100, 66, 44, 29, 19, 12. The loop
            // ends once the data fits or the next edge would be 10 or below, and it returns the
            // last attempt even if that is still over 32 KB.
            size = size * 2 / 3;
        } while (bytes.length > MAX_THUMB_BYTES && size > 10);
        return bytes;
    }
}
