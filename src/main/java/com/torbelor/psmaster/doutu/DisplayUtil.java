/*
 * Converts dp to pixels, reads screen size, sizes emotion images and checks whether a RecyclerView
 * is scrolled to its end. The display metrics and screen size are read once into static fields on
 * first use and kept for the rest of the process.
 */
package com.torbelor.psmaster.doutu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;

import com.torbelor.psmaster.R;

public class DisplayUtil {

    private static float density;
    private static DisplayMetrics displayMetrics;

    /**
     * Only the first caller's context supplies the density. Adding 0.5 before truncating rounds to
     * nearest: 10 dp at density 1.5 gives 15.5, then 15.
     */
    public static int dpToPx(int dp, Context context) {
        if (null == displayMetrics) {
            displayMetrics = context.getResources().getDisplayMetrics();
            density = displayMetrics.density;
        }

        return (int)(dp * density + 0.5f);
    }

    /**
     * Shared by width and height, so both report the size read on the first call.
     */
    private static Point screenSize;

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Display display){
        int widthPx = 0;

        // Below API 13 the older Display getters are used and nothing is cached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {//api 13
            widthPx = getSizeWidth(display);
        } else {
            widthPx = display.getWidth();
        }
        return widthPx;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Display display){
        int heightPx = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {//api 13
            heightPx = getSizeHeight(display);
        } else {
            heightPx = display.getHeight();
        }
        return heightPx;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private static int getSizeWidth(Display display) {
        if ( screenSize==null ) {
            screenSize = new Point();
            display.getSize(screenSize);
        }
        return screenSize.x;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private static int getSizeHeight(Display display) {
        if ( screenSize==null ) {
            screenSize = new Point();
            display.getSize(screenSize);
        }
        return screenSize.y;
    }

    public static int getScreenWidth(Activity activity) {
        return getScreenWidth(activity.getWindowManager().getDefaultDisplay());
    }

    /**
     * 根据原始尺寸计算显示尺寸，宽度超过表情最大宽度时按比例缩小
     *
     * @return  图片的宽高（单位：px）
     */
    public static ImageSize computeImageSize(Context context, int originalWidth,
                                             int originalHeight) {
        // Both sides are divided by 1.5 and truncated, then treated as dp. For a 300x150 original
        // at density 2 this gives 200x100 dp, then 400x200 px.
        originalHeight = (int) (originalHeight / 1.5);
        originalWidth = (int) (originalWidth / 1.5);

        int maxEmotionWidth = context.getResources().getDimensionPixelOffset(R.dimen.wechat_emotion_max_width);

        int newWidth = dpToPx(originalWidth, context);
        int newHeight = dpToPx(originalHeight, context);

        // Wider results are scaled to the maximum width with the same ratio: with a 240 px limit,
        // 400x200 becomes ratio 1.667 and 240x120.
        if (newWidth > maxEmotionWidth) {
            float ratio =  (float)newWidth/ (float)maxEmotionWidth;
            newHeight = (int) (newHeight / ratio);
            return new ImageSize(maxEmotionWidth, newHeight);
        }
        return new ImageSize(newWidth, newHeight);
    }

    /**
     * Immutable width and height pair in pixels.
     */
    public static class ImageSize {
        private final int width;
        private final int height;


        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    public static class ChatImageSize {
    }

    /**
     * A null view counts as not at the end. With range 1000 and extent 400, an offset of 600 or
     * more returns true.
     */
    public static boolean isScrolledToEnd(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int extent = recyclerView.computeVerticalScrollExtent();
        int range = recyclerView.computeVerticalScrollRange();
        int offset = recyclerView.computeVerticalScrollOffset();
        return  offset + extent >= range;
    }
}
