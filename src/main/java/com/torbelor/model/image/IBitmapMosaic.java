package com.torbelor.model.image;

import android.graphics.Bitmap;

/**
 * 生成马赛克图片
 */
public interface IBitmapMosaic {
    /**
     * @param source 源图
     * @param sampleSize 马赛克块的边长（像素）
     * @return 新的马赛克图片，源图不变
     */
    Bitmap mosaic(Bitmap source, int sampleSize);
}
