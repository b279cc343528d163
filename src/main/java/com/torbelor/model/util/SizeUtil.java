/*
 * Converts between dp and px, fits image sizes inside bounds, picks a bitmap decode sample size,
 * and detects the soft keyboard from layout changes. KeyboardResizeListener is registered as a
 * global layout listener. On each layout pass it compares the window's visible frame with the root
 * view height and reports shown or hidden through OnKeyboardChangeListener. KeyboardListener does
 * the same and also saves each reported height into KeyboardHeightCache before forwarding it.
 */
package com.torbelor.model.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.torbelor.model.ps.BuguaSize;

/**
 * 尺寸换算工具
 */
public class SizeUtil {

    public static int dpToPx(float dp, Context context) {
        // applyDimension multiplies dp by the display density, and rounding gives the nearest
        // whole pixel, e.g. 260 dp at density 2.75 is 715 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int pxToDp(int px, Context context) {
        // Inverse of dpToPx, rounded to the nearest dp, e.g. 715 px at density 2.75 gives 260.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenSize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 保持宽高比缩放到刚好放进 bound（可放大也可缩小）
     */
    public static BuguaSize scaleToFit(BuguaSize size, BuguaSize bound) {
        // Taking the smaller of the two axis ratios keeps both sides inside bound, e.g. 400x200
        // into 100x100 gives min(0.25, 0.5) = 0.25 and a 100x50 result; 50x50 into 100x100 gives 2
        // and is enlarged to 100x100.
        float scale = Math.min((float) bound.getWidth() / size.getWidth(),
                (float) bound.getHeight() / size.getHeight());
        // Truncation can give zero for a very thin image, so each side is kept at least 1.
        return new BuguaSize(Math.max(1, (int) (size.getWidth() * scale)),
                Math.max(1, (int) (size.getHeight() * scale)));
    }

    /**
     * 保持宽高比缩小到不超过 bound，本来就放得下时原样返回
     */
    public static BuguaSize fitSize(BuguaSize size, BuguaSize bound) {
        // The size already fits, so a copy with the same dimensions is returned and nothing is
        // enlarged.
        if (size.getWidth() <= bound.getWidth() && size.getHeight() <= bound.getHeight()) {
            return new BuguaSize(size.getWidth(), size.getHeight());
        }
        return scaleToFit(size, bound);
    }

    /**
     * 采样率：宽高都不小于目标尺寸的最大 2 次幂
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        // Doubling stops as soon as either half-dimension divided by the sample falls below the
        // request. E.g. 4000x3000 with a 1000x1000 request: the halves are 2000 and 1500, so
        // sample 1 passes and becomes 2; at 2, 1500/2 = 750 is below 1000, so 2 is returned and
        // decodes to 2000x1500.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 键盘弹出、收起的回调
     */
    public interface OnKeyboardChangeListener {
        /**
         * @param visibleHeight  键盘弹出后可见区域的底部
         * @param keyboardHeight 键盘高度
         */
        void onKeyboardShown(int visibleHeight, int keyboardHeight);

        void onKeyboardHidden(int visibleHeight);
    }

    /**
     * 通过根视图的可见区域判断键盘的显示状态
     */
    public static class KeyboardResizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View rootView;
        private final OnKeyboardChangeListener listener;
        /**
         * Whether the last report was "shown". It starts false, so layouts with no keyboard report
         * nothing until a keyboard has appeared.
         */
        private boolean shown;
        private int lastKeyboardHeight;

        public KeyboardResizeListener(View rootView, OnKeyboardChangeListener listener) {
            this.rootView = rootView;
            this.listener = listener;
        }

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int screenHeight = rootView.getRootView().getHeight();
            // The gap between the root view's full height and the bottom of the visible frame is
            // the area the keyboard covers.
            int keyboardHeight = screenHeight - rect.bottom;
            // 超过屏幕高度的 1/4 才认为是键盘
            if (keyboardHeight > screenHeight / 4) {
                // A new report goes out when the height changes while the keyboard is shown, e.g.
                // when a taller input panel appears, but repeated layouts with the same height
                // stay silent.
                if (!shown || keyboardHeight != lastKeyboardHeight) {
                    shown = true;
                    lastKeyboardHeight = keyboardHeight;
                    onKeyboardShown(rect.bottom, keyboardHeight);
                }
            } else if (shown) {
                shown = false;
                listener.onKeyboardHidden(rect.bottom);
            }
        }

        /**
         * Subclasses override this to act on each reported height before it reaches the listener.
         */
        protected void onKeyboardShown(int visibleHeight, int keyboardHeight) {
            listener.onKeyboardShown(visibleHeight, keyboardHeight);
        }
    }

    /**
     * 同 KeyboardResizeListener，另把键盘高度存入缓存
     */
    public static class KeyboardListener extends KeyboardResizeListener {
        private final KeyboardHeightCache cache;

        public KeyboardListener(KeyboardHeightCache cache, View rootView, OnKeyboardChangeListener listener) {
            super(rootView, listener);
            this.cache = cache;
        }

        @Override
        protected void onKeyboardShown(int visibleHeight, int keyboardHeight) {
            // The height is saved before forwarding, so a listener that reads KeyboardHeightCache
            // inside onKeyboardShown already sees the new value.
            cache.setHeight(keyboardHeight);
            super.onKeyboardShown(visibleHeight, keyboardHeight);
        }
    }
}
