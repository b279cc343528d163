/*
 * Keeps a crop box inside an image of fixed display size and updates it as the user drags an edge,
 * drags a corner, or moves the whole box. left, top, right and bottom are coordinates in the
 * image's space and start as the full image. boundSize is the size below which a drag may not
 * shrink the dragged sides. An optional width:height lock, held in sizeLimit and set by
 * setScopeType or setLimit, recenters the box at the largest fitting size and makes every drag
 * change both axes in proportion. drag first zeroes the unused axis. For a corner it then projects
 * the move onto the ratio diagonal and clamps it; for an edge it clamps the move. Finally it
 * applies the change to the edges.
 */
package com.torbelor.model.ps.imageedit;

import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;

public class ImageCropScope {
    /**
     * Crop edges in image coordinates; right and bottom are coordinates, not sizes, so the box
     * spans right - left by bottom - top.
     */
    private int left = 0;
    private int top = 0;
    private int right = 0;
    private int bottom = 0;

    /**
     * Ratio lock; (0, 0) leaves it disabled until setScopeType or setLimit replaces it.
     */
    private SizeLimit sizeLimit = new SizeLimit(0, 0);
    /**
     * One point reused by every drag: resetAxis, scalePoint, clampPoint and constrainPoint each
     * mutate and return this same instance.
     */
    private BuguaPoint dragPoint = new BuguaPoint(0, 0);

    /**
     * imageSize is the border no edge may cross; boundSize is the minimum crop size. Both
     * references are stored as given.
     */
    private final BuguaSize imageSize;
    private final BuguaSize boundSize;

    public ImageCropScope(BuguaSize imageSize, BuguaSize boundSize) {
        this.imageSize = imageSize;
        this.boundSize = boundSize;

        // Start with the whole image selected.
        this.right = imageSize.getWidth();
        this.bottom = imageSize.getHeight();
    }

    /**
     * FREE maps to (0, 0), which SizeLimit treats as disabled.
     */
    private SizeLimit createSizeLimit(ScopeType type) {
        return new SizeLimit(type.x, type.y);
    }

    /**
     * 裁剪框边
     */
    private BuguaPoint clampPoint(OperateBar operateBar, BuguaPoint dragPoint) {
        // 裁剪框时，边可以在图片边界框与裁剪框之间移动
        int leftMax = right - boundSize.getWidth() - left;
        // leftMax is how far the left edge may move right, or the right edge left, before the
        // width reaches the boundSize width; topMax is the same for height. Example: left 0, right
        // 200 and bound width 40 give leftMax 160.
        int topMax = bottom - boundSize.getHeight() - top;
        // 边向下、右、上、或左移动的最大距离
        int downMax, rightMax, upMax, leftMin;
        // Each edge case clamps only its own axis to a range: the image border on the growing side
        // and the minimum size on the shrinking side. With a lock, a move also resizes the
        // perpendicular axis, so the range is narrowed by the room that axis has.
        switch (operateBar) {
            case LEFT:
                leftMin = 0 - left;
                if (sizeLimit.isEnabled()) {
                    // Growing the width by d grows the height by d * ratioHeight / ratioWidth,
                    // split evenly above and below. So the smaller vertical margin caps growth at
                    // twice that margin converted to width. Example at 4:3 with 30 above and 60
                    // below: leftMin is at least -round(30 * 4 / 3) * 2 = -80.
                    int mMinHeightChangeTop = Math.min(top, imageSize.getHeight() - bottom);
                    leftMin = Math.max(leftMin, -Math.round((float) mMinHeightChangeTop * sizeLimit.ratioWidth / sizeLimit.signedHeight(
                            operateBar)) * 2);
                    // Shrinking the width is capped by how far the height may shrink (topMax),
                    // converted to width.
                    leftMax = Math.min(leftMax, Math.round((float) topMax * sizeLimit.ratioWidth / sizeLimit.signedHeight(operateBar)));
                }
                dragPoint.setX(Math.max(leftMin, Math.min(leftMax, dragPoint.getX())));
                break;
            case RIGHT:
                // The right edge may move left until the width reaches the boundSize width, and
                // right up to the image's right border.
                leftMin = -leftMax;
                rightMax = imageSize.getWidth() - right;
                if (sizeLimit.isEnabled()) {
                    // Smaller of the room above and below the box; its width equivalent, doubled,
                    // caps growth to the right.
                    int widthRestrict = Math.min(top, imageSize.getHeight() - bottom);
                    leftMin = Math.max(leftMin, -Math.round((float) topMax * sizeLimit.ratioWidth / sizeLimit.signedHeight(operateBar)));
                    rightMax = Math.min(rightMax, Math.round(((float) widthRestrict) * sizeLimit.ratioWidth
                            / sizeLimit.signedHeight(operateBar)) * 2);
                }
                dragPoint.setX(Math.max(leftMin, Math.min(rightMax, dragPoint.getX())));
                break;
            case TOP:
                // Top edge: up to the image top, down until the height reaches the boundSize
                // height.
                upMax = 0 - top;
                downMax = topMax;
                if (sizeLimit.isEnabled()) {
                    // Vertical growth widens the box on both sides. So the smaller horizontal
                    // margin, converted to height and doubled, caps upward moves, and leftMax
                    // converted to height caps downward ones.
                    int heightLimit = Math.min(left, imageSize.getWidth() - right);
                    upMax = Math.max(upMax, -Math.round((float) heightLimit * sizeLimit.signedHeight(operateBar) / sizeLimit.ratioWidth) * 2);
                    downMax = Math.min(downMax, Math.round((float) leftMax * sizeLimit.signedHeight(operateBar) / sizeLimit.ratioWidth));
                }
                dragPoint.setY(Math.max(upMax, Math.min(downMax, dragPoint.getY())));
                break;
            case BOTTOM:
                // Bottom edge: up until the height reaches the boundSize height, down to the image
                // bottom.
                upMax = -topMax;
                downMax = imageSize.getHeight() - bottom;
                if (sizeLimit.isEnabled()) {
                    int widthLimit = Math.min(left, imageSize.getWidth() - right);
                    upMax = Math.max(upMax, -Math.round((float) leftMax * sizeLimit.signedHeight(operateBar) / sizeLimit.ratioWidth));
                    downMax = Math.min(downMax, Math.round((float) widthLimit * sizeLimit.signedHeight(operateBar) / sizeLimit.ratioWidth) * 2);
                }
                dragPoint.setY(Math.max(upMax, Math.min(downMax, dragPoint.getY())));
                break;
            default:
                break;
        }
        return dragPoint;
    }

    private void adjustTop(int verticalChange) {
        top += verticalChange;
    }

    /**
     * Resets the box: with a lock, to the largest centered box of the ratio; without one, to the
     * whole image. Integer division truncates, so the box can be a pixel off the exact ratio.
     */
    private void fitScope() {
        if (sizeLimit.isEnabled()) {
            int plainWidth = this.imageSize.getWidth();
            int plainHeight = this.imageSize.getHeight();
            // Cross-multiplied comparison of the image aspect with ratioWidth:ratioHeight; true
            // keeps the full height. Example: a 400x200 image at 1:1 gives 400 >= 200, so left =
            // (400 - 200) / 2 = 100 and right = 300.
            if (sizeLimit.ratioHeight * plainWidth >= sizeLimit.ratioWidth * plainHeight) {
                // 图片宽度较高度大于约定宽比例与高比例之比
                left = (plainWidth - (plainHeight * sizeLimit.ratioWidth) / sizeLimit.ratioHeight) / 2;
                right = plainWidth - left;
                top = 0;
                bottom = plainHeight;
            } else {
                // 图片素材较过高
                int bottomTopDelta = plainWidth * sizeLimit.ratioHeight / sizeLimit.ratioWidth;
                left = 0;
                right = plainWidth;
                top = (plainHeight - bottomTopDelta) / 2;
                bottom = plainHeight - top;
            }
        } else {
            left = 0;
            top = 0;
            right = this.imageSize.getWidth();
            bottom = this.imageSize.getHeight();
        }
    }

    /**
     * 设置裁剪框长宽比。
     */
    public void setScopeType(ScopeType scopeType){
        // Replacing the lock discards the current box; fitScope rebuilds it from the image size
        // alone.
        sizeLimit = createSizeLimit(scopeType);
        fitScope();
    }

    /**
     * 设置裁剪框长宽比
     *
     * @param x 裁剪框长宽比中“宽”
     * @param y 裁剪框长宽比中“高”
     */
    public void setLimit(int x, int y) {
        // Any zero argument turns the lock off and resets the box to the whole image.
        sizeLimit = new SizeLimit(x, y);
        fitScope();
    }

    public int getTop() {
        return top;
    }

    /**
     * 拖动裁剪边
     *
     * @param operateBar 被拖动的裁剪边
     * @param xChange    横向变化距离
     * @param yChange    纵向变化距离
     */
    public void drag(OperateBar operateBar, int xChange, int yChange) {
        // The shared point is overwritten with the raw change before any clamping, so nothing from
        // an earlier drag carries over.
        dragPoint.set(xChange, yChange);
        // 重置与被拖动边平行方向的变化距离
        resetAxis(operateBar, dragPoint);
        // Local alias of the shared point; the calls below mutate and return that same object, so
        // the reassignments leave the field unchanged in identity.
        BuguaPoint dragPoint = this.dragPoint;

        if (operateBar == OperateBar.RIGHT_TOP
                || operateBar == OperateBar.LEFT_TOP
                || operateBar == OperateBar.RIGHT_BOTTOM
                || operateBar == OperateBar.LEFT_BOTTOM) {

            // 移动的是4个角的点的情况
            // 等比缩放坐标
            dragPoint = scalePoint(operateBar, sizeLimit, dragPoint);

            // 约束最小、最大严格比例缩放范围
            dragPoint = constrainPoint(operateBar, dragPoint);
            this.dragPoint = dragPoint;
            // Each corner applies x to its vertical edge and y to its horizontal edge. For
            // example, LEFT_TOP with (-6, -5) moves the left edge 6 left and the top edge 5 up.
            switch (operateBar) {
                case LEFT_BOTTOM:
                    adjustLeft(this.dragPoint.getX());
                    adjustBottom(this.dragPoint.getY());
                    break;
                case LEFT_TOP:
                    adjustLeft(this.dragPoint.getX());
                    adjustTop(this.dragPoint.getY());
                    break;
                case RIGHT_BOTTOM:
                    adjustRight(this.dragPoint.getX());
                    adjustBottom(this.dragPoint.getY());
                    break;
                case RIGHT_TOP:
                    adjustRight(this.dragPoint.getX());
                    adjustTop(this.dragPoint.getY());
                    break;
                default:
                    break;
            }
        } else {
            // 移动的是4条边的情况
            // 移动值约束
            dragPoint = clampPoint(operateBar, dragPoint);
            this.dragPoint = dragPoint;
            switch (operateBar) {
                // The dragged edge moves by the full amount, and the two perpendicular edges share
                // the converted change in halves. Unlocked, the change is 0, so only the dragged
                // edge moves.
                case BOTTOM: {
                    adjustBottom(dragPoint.getY());
                    // Example at 4:3: dragging BOTTOM down by 6 gives round(6 * 4 / 3) = 8, so
                    // left moves -4 and right +4. Integer division truncates toward zero, so an
                    // odd change loses one pixel, e.g. 7 moves the sides -3 and +3.
                    int horizontalChange = !sizeLimit.isEnabled() ? 0 : Math.round(
                            (float) dragPoint.getY() * sizeLimit.ratioWidth / sizeLimit.signedHeight(operateBar));
                    adjustLeft(-horizontalChange / 2);
                    adjustRight(horizontalChange / 2);
                    break;
                }
                case LEFT: {
                    adjustLeft(dragPoint.getX());
                    // The signs make an outward left drag grow the height: x = -8 at 4:3 gives -6,
                    // so top moves -3 and bottom +3.
                    int verticalChange = !sizeLimit.isEnabled() ? 0 : Math.round(
                            (float) dragPoint.getX() * sizeLimit.signedHeight(operateBar) / sizeLimit.ratioWidth);
                    adjustTop(verticalChange / 2);
                    adjustBottom(-verticalChange / 2);
                    break;
                }
                case RIGHT: {
                    adjustRight(dragPoint.getX());
                    int verticalChange = !sizeLimit.isEnabled() ? 0 : Math.round(
                            (float) dragPoint.getX() * sizeLimit.signedHeight(operateBar) / sizeLimit.ratioWidth);
                    adjustTop(-verticalChange / 2);
                    adjustBottom(verticalChange / 2);
                    break;
                }
                case TOP: {
                    adjustTop(dragPoint.getY());
                    int horizontalChange = !sizeLimit.isEnabled() ? 0 : Math.round(
                            (float) dragPoint.getY() * sizeLimit.ratioWidth / sizeLimit.signedHeight(operateBar));
                    adjustLeft(horizontalChange / 2);
                    adjustRight(-horizontalChange / 2);
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void adjustLeft(int horizontalChange) {
        left += horizontalChange;
    }

    public int getLeft() {
        return left;
    }

    /**
     * 拖动边时，与该边平行方向的变化距离强制为 0
     */
    BuguaPoint resetAxis(OperateBar operateBar, BuguaPoint dragPoint) {

        // Edge drags keep only the component across the edge; corner values pass through
        // unchanged.
        switch (operateBar) {
            case LEFT:
            case RIGHT:
                dragPoint.setY(0);
                break;
            case BOTTOM:
            case TOP:
                dragPoint.setX(0);
                break;
            default:
                break;
        }

        return dragPoint;
    }

    /**
     * 拖动裁剪框
     *
     * @param horizontalChange 横向变化值
     * @param verticalChange   纵向变化值
     */
    public void moveBy(int horizontalChange, int verticalChange) {
        // Moves the box without resizing it and clamps the shift so the box stays inside the
        // image. leftMove and bottomMove are the lower bounds, the negative distances to the left
        // and top borders. rightMove and topMove start as the upper bounds and are then reused for
        // the clamped shifts. Example: left 50, right 250 in a 400-wide image with
        // horizontalChange -80 gives max(-50, -80) = -50, so the box lands at 0..200.
        int leftMove = 0 - left;
        int rightMove = imageSize.getWidth() - right;
        int bottomMove = 0 - top;
        int topMove = imageSize.getHeight() - bottom;

        rightMove = Math.min(rightMove, Math.max(leftMove, horizontalChange));
        topMove = Math.min(topMove, Math.max(bottomMove, verticalChange));
        left += rightMove;
        top += topMove;
        right += rightMove;
        bottom += topMove;
    }

    /**
     * 调整裁剪框底边
     */
    private void adjustBottom(int verticalChange) {
        bottom += verticalChange;
    }

    public int getBottom() {
        return bottom;
    }

    /**
     * 在比例锁定情况下，将拖动距离投影到裁剪框比例的对角线方向
     *
     * @param operateBar 被拖动的角
     * @return 投影后的变化距离
     */
    BuguaPoint scalePoint(OperateBar operateBar, SizeLimit sizeLimit, BuguaPoint dragPoint) {
        // When locked, keeps only the part of the drag along the corner's diagonal (ratioWidth,
        // signedHeight). The dot product divided by the diagonal length is the scalar projection,
        // and cos and sin of the diagonal angle turn it back into x and y. Example at 4:3,
        // RIGHT_BOTTOM, drag (10, 0): 40 / 5 = 8, giving (6, 5) after rounding. When unlocked, the
        // drag is returned unchanged.
        if (sizeLimit.isEnabled()) {
            int baseLength;
            // On RIGHT_TOP and LEFT_BOTTOM, growing the box means x and y of opposite sign, hence
            // the negative height there.
            baseLength = dragPoint.getX() * sizeLimit.ratioWidth
                    + dragPoint.getY() * sizeLimit.signedHeight(operateBar);
            // baseLength is an int but diagonal is a double, so this division is not truncated.
            double treatLength = baseLength / sizeLimit.diagonal;
            int horizontalChange = (int) Math.round(Math.cos(sizeLimit.angleFor(operateBar)) * treatLength);
            int verticalChange = (int) Math.round(Math.sin(sizeLimit.angleFor(operateBar)) * treatLength);
            dragPoint.set(horizontalChange, verticalChange);
        }

        return dragPoint;
    }

    /**
     * 调整裁剪框右边
     */
    private void adjustRight(int horizontalChange) {
        right += horizontalChange;
    }

    public int getRight() {
        return right;
    }

    /**
     * 在比例锁定情况下，调整拖动边的距离以使边在最小裁剪框与图片边界框之间
     *
     * @param operateBar 被拖动边
     */
    BuguaPoint constrainPoint(OperateBar operateBar, BuguaPoint dragPoint) {
        // Per corner, x and y each get a range that reaches the image border on the outer side and
        // the boundSize on the inner side. The four locals are then reused: after each test,
        // minLeftX, then maxLeftX, minY and maxY hold the clamped value so far. The final result
        // is (maxLeftX, maxY).
        int minLeftX = Integer.MIN_VALUE, maxLeftX = Integer.MAX_VALUE, minY, maxY;
        switch (operateBar) {
            case LEFT_BOTTOM:
                minLeftX = 0 - left;
                maxLeftX = right - boundSize.getWidth() - left;
                minY = top + boundSize.getHeight() - bottom;
                maxY = imageSize.getHeight() - bottom;
                break;
            case LEFT_TOP:
                minLeftX = 0 - left;
                maxLeftX = right - boundSize.getWidth() - left;
                minY = 0 - top;
                maxY = bottom - boundSize.getHeight() - top;
                break;
            case RIGHT_BOTTOM:
                minLeftX = left + boundSize.getWidth() - right;
                maxLeftX = imageSize.getWidth() - right;
                minY = top + boundSize.getHeight() - bottom;
                maxY = imageSize.getHeight() - bottom;
                break;
            case RIGHT_TOP:
                minLeftX = left + boundSize.getWidth() - right;
                maxLeftX = imageSize.getWidth() - right;
                minY = 0 - top;
                maxY = bottom - boundSize.getHeight() - top;
                break;
            default:
                // Any other bar leaves every bound open.
                minY = Integer.MIN_VALUE;
                maxY = Integer.MAX_VALUE;
                break;
        }

        int x = dragPoint.getX();
        int y = dragPoint.getY();
        // When locked, clamping one axis recomputes the other from the ratio so the corner stays
        // on the diagonal; when unlocked, each axis is clamped on its own.
        if (x < minLeftX) {
            if (sizeLimit.isEnabled()) {
                y = Math.round((float) minLeftX * sizeLimit.signedHeight(operateBar) / sizeLimit.ratioWidth);
            }
        } else {
            minLeftX = x;
        }

        // Example at 4:3, RIGHT_BOTTOM, box 0,0,200,150 in a 400x300 image, bound 40x30, point
        // (240, 180): the x range is -160..200 and the y range -120..150. x clamps to 200 and y
        // becomes round(200 * 3 / 4) = 150, which fits, so the result is (200, 150).
        if (minLeftX > maxLeftX) {
            if (sizeLimit.isEnabled()) {
                y = Math.round((float) maxLeftX * sizeLimit.signedHeight(operateBar) / sizeLimit.ratioWidth);
            }
        } else {
            maxLeftX = minLeftX;
        }

        // The y checks run last and, when locked, overwrite x from the clamped y.
        if (minY > y) {
            if (sizeLimit.isEnabled()) {
                maxLeftX = Math.round((float) minY * sizeLimit.ratioWidth / sizeLimit.signedHeight(operateBar));
            }
        } else {
            minY = y;
        }

        if (minY > maxY) {
            if (sizeLimit.isEnabled()) {
                maxLeftX = Math.round((float) maxY * sizeLimit.ratioWidth / sizeLimit.signedHeight(operateBar));
            }
        } else {
            maxY = minY;
        }

        dragPoint.set(maxLeftX, maxY);
        return dragPoint;
    }

    /**
     * The part of the box being dragged: four corners, each moving two edges, and four single
     * edges.
     */
    public enum OperateBar {
        LEFT_TOP,
        TOP,
        RIGHT_TOP,
        LEFT,
        RIGHT,
        LEFT_BOTTOM,
        BOTTOM,
        RIGHT_BOTTOM;
    }

    /**
     * Preset ratios as width:height; FREE's zeros disable the lock because SizeLimit needs both
     * parts nonzero.
     */
    public enum ScopeType{
        FREE(0, 0),
        ONE_ONE(1, 1),
        FORE_THREE(4, 3);

        private final int x;
        private final int y;
        private final int negativeY;
        private final double length;
        private final double angle;
        private final double negativeAngle;

        ScopeType(int x, int y) {
            this.x = x;
            this.y = y;
            this.negativeY = -y;
            this.length = Math.sqrt(x * x + y * y);
            this.angle = Math.atan((double) y / (double) x);
            this.negativeAngle = Math.atan((double) this.negativeY / (double) x);
        }
    }

    /**
     * Immutable ratio lock. enabled needs both parts nonzero, and every division by a ratio part
     * in this class sits behind isEnabled, so those parts are nonzero wherever they are divisors.
     * For FREE's (0, 0), the diagonal is 0 and both angles are NaN.
     */
    private static class SizeLimit {
        private final boolean enabled;
        private final int ratioWidth;
        private final int ratioHeight;
        private final double diagonal;
        private final double angle;
        private final double negativeAngle;

        public SizeLimit(int x, int y) {
            enabled = x != 0 && y != 0;
            ratioWidth = x;
            ratioHeight = y;
            diagonal = Math.sqrt(x * x + y * y);
            angle = Math.atan((double) y / (double) x);
            negativeAngle = Math.atan(- (double) y / (double) x);
        }

        boolean isEnabled() {
            return enabled;
        }

        /**
         * 带符号的比例高度
         *
         * @param operateBar 移动边
         * @return 带符号的比例高度
         */
        int signedHeight(OperateBar operateBar) {
            // RIGHT_TOP and LEFT_BOTTOM get a negative height so x and y change in opposite
            // directions; edges and the other two corners get the positive value.
            return operateBar == OperateBar.RIGHT_TOP || operateBar == OperateBar.LEFT_BOTTOM ? -ratioHeight : ratioHeight;
        }

        double angleFor(OperateBar operateBar) {
            return operateBar == OperateBar.RIGHT_TOP || operateBar == OperateBar.LEFT_BOTTOM ? negativeAngle : angle;
        }
    }
}
