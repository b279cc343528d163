/*
 * Computes centre points for stacking stickers in one vertical column on a background, placed at a
 * random spot, against the bottom edge or centred. Each mode places the first centre, then puts
 * each later centre half the previous height plus half its own height lower, so neighbouring
 * stickers touch. Integer halving drops odd pixels. An empty size array makes heights[0] throw
 * ArrayIndexOutOfBoundsException.
 */
package com.torbelor.model.ps.imagepaste.impl;

import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.imagepaste.IImagePasteInitLocation;

import java.util.Random;

import javax.inject.Inject;

public class ImagePasteRandomInitLocation implements IImagePasteInitLocation {
    @Inject public ImagePasteRandomInitLocation() {
    }

    /**
     * 随机安排贴纸的位置，贴纸从上往下依次排列
     * @param backgroundSize 背景图的尺寸
     * @param stickerSizes 贴纸图的尺寸
     * @return 贴纸的中心点坐标
     */
    @Override
    public BuguaPoint[] randomLocations(BuguaSize backgroundSize, BuguaSize... stickerSizes) {
        int[] heights = new int[stickerSizes.length];
        int maxWidth = 0;
        int index = 0;

        for (BuguaSize size : stickerSizes) {
            if (size.getWidth() > maxWidth) {
                maxWidth = size.getWidth();
            }

            heights[index] = size.getHeight();
            index++;
        }

        // 贴纸中心的x坐标范围为：(maxWidth / 2, w - maxWidth / 2)
        int xMin = maxWidth / 2;
        int xMax = Math.max(maxWidth / 2, backgroundSize.getWidth() - maxWidth / 2);

        Random random = new Random();
        // nextInt excludes its bound, so startX lies in [xMin, xMax). Math.max(1, ...) keeps the
        // bound positive when the widest sticker is wider than the background, which pins startX
        // to xMin. A background 300 wide with a widest sticker of 100 gives startX in 50..249.
        int startX = xMin + random.nextInt(Math.max(1, xMax - xMin));

        BuguaPoint[] points = new BuguaPoint[stickerSizes.length];

        // 第一个图片center的y坐标范围为: (h0 / 2, h - Σhi + h0 / 2)
        int startYMin = heights[0] / 2;
        int heightSum = 0;
        for (int height : heights) {
            heightSum += height;
        }
        // A background 500 high with heights 100 and 60 gives heightSum 160 and startYMax 390, so
        // the first centre falls in 50..389. The second centre is then at most 469, and its bottom
        // edge at most 499.
        int startYMax = Math.max(startYMin, backgroundSize.getHeight() - heightSum + heights[0] / 2);
        int startY = startYMin + random.nextInt(Math.max(1, startYMax - startYMin));
        points[0] = new BuguaPoint(startX, startY);

        // 然后再根据之前的points算出朝下的点
        for (int i = 1; i < points.length; i++) {
            int newY = points[i - 1].getY() + heights[i - 1] / 2 + heights[i] / 2;
            points[i] = new BuguaPoint(startX, newY);
        }

        return points;
    }

    @Override
    public BuguaPoint[] bottomAlignedLocations(BuguaSize backgroundSize, BuguaSize... stickerSizes) {
        int x = backgroundSize.getWidth() / 2;
        int[] heights = new int[stickerSizes.length];

        int sum = 0;
        int i = 0;

        for (BuguaSize stickerSize : stickerSizes) {
            heights[ i ] = stickerSize.getHeight();
            sum += stickerSize.getHeight();
            i++;
        }

        // Subtracting sum/2 twice lets the stack end at the bottom edge: height 500 with heights
        // 100 and 60 gives startY 340 and centres 390 and 470. An odd sum leaves a one-pixel gap.
        // A stack taller than the background starts at 0 and runs past the bottom.
        int startY = Math.max(0, backgroundSize.getHeight() - sum/2 - sum/2);

        BuguaPoint[] points = new BuguaPoint[stickerSizes.length];
        points[0] = new BuguaPoint(x, startY + heights[0]/2);

        for (i = 1; i < points.length; i++) {
            int newY = points[i - 1].getY() + heights[i - 1]/2 + heights[i]/2;
            points[i] = new BuguaPoint(x, newY);
        }

        return points;
    }

    @Override
    public BuguaPoint[] centeredLocations(BuguaSize backgroundSize, BuguaSize... stickerSizes) {
        int x = backgroundSize.getWidth() / 2;
        int[] heights = new int[stickerSizes.length];

        int sum = 0;
        int i = 0;

        for (BuguaSize stickerSize : stickerSizes) {
            heights[ i ] = stickerSize.getHeight();
            sum += stickerSize.getHeight();
            i++;
        }

        // Height 500 with heights 100 and 60 gives startY 250 - 80 = 170 and centres 220 and 300,
        // so the stack spans 170..330.
        int startY = Math.max(0, backgroundSize.getHeight()/2 - sum/2);

        BuguaPoint[] points = new BuguaPoint[stickerSizes.length];
        // 第一张贴纸的中心点在startY之下半个贴纸高度
        points[0] = new BuguaPoint(x, startY + heights[0]/2);

        for (i = 1; i < points.length; i++) {
            int newY = points[i - 1].getY() + heights[i - 1]/2 + heights[i]/2;
            points[i] = new BuguaPoint(x, newY);
        }

        return points;
    }
}
