/*
 * Lists the four alignments SnappyLinearLayoutManager applies when a smooth scroll stops on its
 * target.
 */
package com.torbelor.buguabase.ui.snappysmoothscroller;

/**
 * 平滑滚动到某个item后，item停靠的位置
 */
public enum SnapType {
    START,
    END,
    CENTER,
    VISIBLE
}
