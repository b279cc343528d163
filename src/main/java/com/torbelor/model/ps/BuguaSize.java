/*
 * Mutable integer width and height, compared by value.
 */
package com.torbelor.model.ps;

/**
 * 整数尺寸
 */
public class BuguaSize {
    private int width;
    private int height;

    public BuguaSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Setters change the fields that equals and hashCode read, so resize only objects that are not
     * held as hash keys.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BuguaSize)) {
            return false;
        }
        BuguaSize that = (BuguaSize) o;
        return width == that.width && height == that.height;
    }

    @Override
    public int hashCode() {
        // A 3 by 4 size hashes to 31 * 3 + 4 = 97; different sizes can share a hash, as 1 by 0 and
        // 0 by 31 both give 31.
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return "BuguaSize{width=" + width + ", height=" + height + "}";
    }
}
