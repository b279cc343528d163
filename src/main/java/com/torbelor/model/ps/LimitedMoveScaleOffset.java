/*
 * Moves a centre point while keeping a view of viewSize fully inside canvasSize, by clamping the
 * offset before applying it.
 */
package com.torbelor.model.ps;

/**
 * 限制移动和缩放
 */
public class LimitedMoveScaleOffset implements IMove,
        IScaleOffset {
    private BuguaPoint center;
    private BuguaSize viewSize;
    private BuguaSize canvasSize;

    public LimitedMoveScaleOffset(BuguaPoint center, BuguaSize viewSize, BuguaSize canvasSize) {
        this.center = center;
        this.viewSize = viewSize;
        this.canvasSize = canvasSize;
    }

    @Override
    public void move(int x, int y) {
        int minX = viewSize.getWidth() / 2 - center.getX();
        int maxX = canvasSize.getWidth() - center.getX() -
                viewSize.getWidth() / 2;
        int minY = viewSize.getHeight() / 2 - center.getY();
        int maxY = canvasSize.getHeight() - center.getY() -
                viewSize.getHeight() / 2;

        // E.g. with a view 100 wide, a canvas 500 wide and centre x 60, x may range from -10 to
        // 390, so -30 becomes -10 and the centre stops at 50.
        x = Math.min(maxX, Math.max(minX, x));
        y = Math.min(maxY, Math.max(minY, y));

        center.offset(x, y);
    }

    @Override
    public BuguaPoint getCenter() {
        return center;
    }
}
