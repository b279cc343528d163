/*
 * An element placed on the paste board. It combines rotation, movement and scale with indexed
 * frame access, selection, flipping and removal.
 */
package com.torbelor.model.ps;

import android.graphics.Bitmap;

/**
 * 用户编辑的图片上的图片元素（可为本地gif）
 */
public interface IPastePic extends IRotate, IMove, IScale {
    int getFrameCount();

    void setSize(BuguaSize size);

    void setSelected(boolean selected);

    boolean isSelected();

    /**
     * 缩放后的图的大小
     * @return 缩放后的大小
     */
    BuguaSize getScaledSize();

    boolean isImage();

    Bitmap getFrame(int i);

    void flip();

    /**
     * 图片原始的大小（不考虑缩放）
     * @return 原始大小
     */
    BuguaSize getSize();

    boolean isScalable();

    boolean isFlipped();

    void remove();
}
