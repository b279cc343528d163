package com.torbelor.model.image;

/**
 * 图片描边
 */
public interface IBitmapBorder {
}
