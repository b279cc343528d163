/*
 * Shared state of a paste pic: rotation, a scale with a lower bound, selection, a centre point and
 * a size decoded lazily by the subclass. Moves are clamped to the board's canvas, and selection
 * changes are reported back to the board.
 */
package com.torbelor.model.ps;

/**
 * 粘贴到PS界面的图片
 */
public abstract class PastePic implements IPastePic {
    private float rotation = 0;
    private float scale = 1;
    /**
     * 缩放时的最小尺寸的缩放系数，即图像本来的尺寸乘上该系数即为缩放的最小尺寸
     */
    private float minScale = 0.25f;
    private boolean selected = false;
    private final BuguaPoint center = new BuguaPoint(0, 0);
    /**
     * Filled from decodeSize on the first getSize or getScaledSize, unless setSize is called
     * first.
     */
    private BuguaSize size;
    private final IPastePicBoard board;

    public PastePic(IPastePicBoard board) {
        this.board = board;
    }

    private void clampScale() {
        // Only a lower bound is applied; e.g. a scale of 0.3 scaled by 0.5 gives 0.15, which is
        // raised to the default 0.25.
        scale = Math.max(scale, minScale);
    }

    @Override
    public void setSize(BuguaSize size) {
        this.size = size;
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public BuguaSize getScaledSize() {
        if (size == null) {
            this.size = decodeSize();
        }

        // Sizes are truncated; e.g. 101x60 at scale 0.5 gives 50x30.
        return new BuguaSize((int) (size.getWidth() * scale),
                (int) (size.getHeight() * scale));
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public BuguaPoint getCenter() {
        // The same mutable point is returned, so changing it moves the pic.
        return center;
    }

    @Override
    public BuguaSize getSize() {
        if (size == null) {
            this.size = decodeSize();
        }

        return size;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    @Override
    public void remove() {
        board.remove(this);
    }

    protected abstract BuguaSize decodeSize();

    @Override
    public String toString() {
        return "PastePic{" +
                "degree=" + rotation +
                ", selected=" + selected +
                ", size=" + size +
                ", center=" + center +
                '}';
    }

    @Override
    public void scaleBy(float by) {
        scale *= by;
        clampScale();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void move(int x, int y) {
        center.offset(x, y);

        // Keeps the centre within 0 to the canvas width and 0 to the canvas height; e.g. with a
        // canvas 300 wide, x 290 moved by 20 gives 310, which is pulled back to 300. The canvas
        // size must be set before moving.
        if (center.getX() < 0) {
            center.offset(-center.getX(), 0);
        }
        if (center.getY() < 0) {
            center.offset(0, -center.getY());
        }

        int overflow = center.getX() - board.getCanvasSize().getWidth();
        if (overflow > 0) {
            center.offset(-overflow, 0);
        }
        overflow = center.getY() - board.getCanvasSize().getHeight();
        if (overflow > 0) {
            center.offset(0, -overflow);
        }
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
        clampScale();
    }

    @Override
    public void setSelected(boolean selected) {
        boolean reselect = false;
        // Only a change from false to true notifies the board. The flag is set before board.select
        // runs, so the board's own setSelected(true) call back finds the pic already selected and
        // does not call select again.
        if (!this.selected && selected) {
            reselect = true;
        }
        this.selected = selected;

        if (reselect) {
            board.select(this);
        }
    }
}
