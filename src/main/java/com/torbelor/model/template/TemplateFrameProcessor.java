/*
 * Draws item images onto a single frame bitmap in place and returns that same bitmap. For each
 * position, the parser turns it and the image's size into the transform used for drawing.
 */
package com.torbelor.model.template;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.torbelor.model.template.model.ItemPosition;
import com.torbelor.model.template.model.TemplateItem;

import java.util.List;

import javax.inject.Inject;

/**
 * 在模板的一帧上绘制元素。filter 选出需要处理的元素，第 n 个被选中的元素使用第 n 张图片
 * （图片不够时用最后一张）；元素只在 start <= 帧序号 < end 的帧上出现。
 */
public class TemplateFrameProcessor {
    private final ItemPositionParser positionParser;
    private final IItemProcessFilter filter;
    /**
     * One Paint object is reused for every draw, with anti-aliasing and bitmap filtering so images
     * are smoothed when transformed.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    @Inject
    public TemplateFrameProcessor(ItemPositionParser positionParser, IItemProcessFilter filter) {
        this.positionParser = positionParser;
        this.filter = filter;
    }

    public Bitmap processFrame(Bitmap frame, int frameIndex, List<TemplateItem> items, Bitmap... images) {
        // With no images, the frame is returned untouched.
        if (images == null || images.length == 0) {
            return frame;
        }

        Canvas canvas = new Canvas(frame);
        int imageIndex = 0;
        for (TemplateItem item : items) {
            if (!filter.shouldProcess(item)) {
                continue;
            }

            // The counter advances for every selected item even when its image is null, so later
            // items keep their own images. Past the end of the array the last image is reused:
            // three selected items with two images use images 0, 1 and 1.
            Bitmap image = images[Math.min(imageIndex++, images.length - 1)];
            if (image == null) {
                continue;
            }

            for (ItemPosition position : item.getPositions()) {
                // end is exclusive, so start 0 and end 3 cover frames 0, 1 and 2. An item with
                // several positions matching the frame is drawn once per position.
                if (frameIndex >= position.getStart() && frameIndex < position.getEnd()) {
                    canvas.drawBitmap(image,
                            positionParser.parse(position, image.getWidth(), image.getHeight()), paint);
                }
            }
        }

        return frame;
    }

    /**
     * 决定模板中的哪些元素需要处理
     */
    public interface IItemProcessFilter {
        boolean shouldProcess(TemplateItem item);
    }
}
