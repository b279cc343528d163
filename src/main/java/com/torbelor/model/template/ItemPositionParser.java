/*
 * Stateless helper whose parse builds a new Matrix on each call. The order of the post operations
 * matters, because each one applies after the previous.
 */
package com.torbelor.model.template;

import android.graphics.Matrix;

import com.torbelor.model.template.model.ItemPosition;

import javax.inject.Inject;

/**
 * 把元素的位置换算成绘制用的矩阵：图片缩放到 w*h，放在 (x, y)，绕中心旋转 angle 度
 */
public class ItemPositionParser {
    @Inject
    public ItemPositionParser() {
    }

    public Matrix parse(ItemPosition position, int imageWidth, int imageHeight) {
        Matrix matrix = new Matrix();
        matrix.setScale(position.getW() / imageWidth, position.getH() / imageHeight);
        matrix.postTranslate(position.getX(), position.getY());
        // Example: x 10 and w 200 on a 100-pixel-wide image give a scale of 2, a shift to 10 and a
        // pivot x of 110.
        matrix.postRotate(position.getAngle(),
                position.getX() + position.getW() / 2, position.getY() + position.getH() / 2);
        return matrix;
    }
}
