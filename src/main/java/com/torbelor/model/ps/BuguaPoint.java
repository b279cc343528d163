/*
 * Mutable integer point that can be set or shifted in place and compared by value.
 */
package com.torbelor.model.ps;

/**
 * 整数坐标点
 */
public class BuguaPoint {
    private int x;
    private int y;

    public BuguaPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * 平移 (dx, dy)
     */
    public void offset(int dx, int dy) {
        this.x += dx;
        this.y += dy;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof BuguaPoint)) {
            return false;
        }
        BuguaPoint that = (BuguaPoint) o;
        return x == that.x && y == that.y;
    }

    @Override
    public int hashCode() {
        // (1, 2) hashes to 33. Because equals and hashCode read the mutable x and y, a point must
        // not move while it is a key in a hash set or map.
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "BuguaPoint{x=" + x + ", y=" + y + "}";
    }
}
