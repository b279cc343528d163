package com.torbelor.model.image;

import android.graphics.Bitmap;

/**
 * 图片模糊
 */
public interface IBitmapBlur {
    /**
     * @return 与原图同样大小的模糊图，原图不变
     */
    Bitmap blur(Bitmap source);
}
