/*
 * All three placement variants take the same inputs: a background size and any number of sticker
 * sizes, returning an array of points.
 */
package com.torbelor.model.ps.imagepaste;

import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;

/**
 * 计算新贴纸在背景图上的初始位置，返回各贴纸的中心点
 */
public interface IImagePasteInitLocation {
    BuguaPoint[] randomLocations(BuguaSize backgroundSize, BuguaSize... stickerSizes);

    BuguaPoint[] bottomAlignedLocations(BuguaSize backgroundSize, BuguaSize... stickerSizes);

    BuguaPoint[] centeredLocations(BuguaSize backgroundSize, BuguaSize... stickerSizes);
}
