/*
 * Converts finger movement during a drag into half-speed scroll offsets on two axes, clamped by
 * configured limits. A caller sets the start point with resetDown, then calls moveX or moveY for
 * each move event. It reads getDeltaX or getDeltaY for the step and getScrollX or getScrollY for
 * the running total. The header and footer heights and thresholds are only stored and returned
 * here.
 */
package com.torbelor.psmaster.doutu;

public class PullUpIndicator {
    private int deltaX;
    private int deltaY;
    private int endLimit;
    private float lastX;
    private float lastY;
    private int startLimit;
    private int topLimit;
    private float currentY;
    private float currentX;
    private int scrollX;
    private int scrollY;
    private int headerHeight;
    private int headerThreshold;
    private int footerHeight;
    private int footerThreshold;

    /**
     * Example: topLimit 50, scrollY -40, finger moves from 130 to 100, giving deltaY -15 and
     * scrollY -55. As -55 < -50, scrollY is pinned to -50 and
     * deltaY becomes -10. No upper bound applies.
     */
    public void moveY(float screenY) {
        currentY = screenY;
        // Half the finger movement, truncated toward zero: 3 pixels gives 1 and -3 gives -1.
        deltaY = (int) ((currentY - lastY) * 0.5d);
        scrollY = scrollY + deltaY;
        if (scrollY < (0 - getTopLimit())) {
            deltaY = deltaY - (scrollY + getTopLimit());
            scrollY = 0 - getTopLimit();
        }
        lastY = currentY;
    }

    /**
     * Both axes start from the same value, and the running scroll totals are kept rather than
     * reset.
     */
    public void resetDown(float downPosition) {
        this.lastY = downPosition;
        this.lastX = downPosition;
    }

    /**
     * Only leftward movement counts, because positive steps are set to 0, and scrollX is floored
     * at -(startLimit + endLimit). Example: with limits 20 and 30, scrollX -40 and the finger
     * moving from 100 to 60, deltaX is -20 and scrollX -60. That passes -50, so scrollX becomes
     * -50 and deltaX -10.
     */
    public void moveX(float screenX) {
        currentX = screenX;
        deltaX = (int) ((currentX - lastX) * 0.5d);
        if (deltaX > 0) {
            deltaX = 0;
        }
        this.scrollX = this.scrollX + this.deltaX;
        if (this.scrollX < ((0 - getEndLimit()) - getStartLimit())) {
            this.deltaX -= (this.scrollX + getStartLimit()) + getEndLimit();
            this.scrollX = (0 - getStartLimit()) - getEndLimit();
        }
        this.lastX = this.currentX;
    }

    public int getTopLimit() {
        return topLimit;
    }

    public void setTopLimit(int topLimit) {
        this.topLimit = topLimit;
    }

    public int getStartLimit() {
        return startLimit;
    }

    public void setStartLimit(int startLimit) {
        this.startLimit = startLimit;
    }

    public int getEndLimit() {
        return endLimit;
    }

    public void setEndLimit(int endLimit) {
        this.endLimit = endLimit;
    }

    public int getScrollX() {
        return scrollX;
    }

    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }

    public int getDeltaX() {
        return deltaX;
    }

    public void setDeltaX(int deltaX) {
        this.deltaX = deltaX;
    }

    public int getFooterHeight() {
        return footerHeight;
    }

    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
    }

    public int getFooterThreshold() {
        return footerThreshold;
    }

    public void setFooterThreshold(int footerThreshold) {
        this.footerThreshold = footerThreshold;
    }

    public int getDeltaY() {
        return this.deltaY;
    }

    public void setDeltaY(int deltaY) {
        this.deltaY = deltaY;
    }

    public int getScrollY() {
        return this.scrollY;
    }

    /**
     * True at rest and also for any negative offset, since it only tests scrollY <= 0.
     */
    public boolean isAtTop() {
        return this.scrollY <= 0;
    }


    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getHeaderHeight() {
        return this.headerHeight;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public int getHeaderThreshold() {
        return this.headerThreshold;
    }

    public void setHeaderThreshold(int headerThreshold) {
        this.headerThreshold = headerThreshold;
    }

}
