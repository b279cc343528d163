/*
 * Contract for the pen drawing feature, pairing a canvas View with a Presenter that receives raw
 * touch events. The presenter gets down, move, up and cancel touches plus color, size, undo, redo
 * and save commands. It drives the view through drawPath, resetPaths, undo and redo enablement,
 * and showBitmap. Strokes are described by the immutable PenPath, which records the scale they
 * were drawn at.
 */
package com.torbelor.model.ps.pen;

import android.graphics.Bitmap;
import android.graphics.Path;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.ps.BuguaSize;

/**
 * 画笔页面
 */
public class PenContract {
    /**
     * Four stroke widths named only by index; the view receives the chosen one through
     * setPathSize.
     */
    public enum PathSizeEnum {
        SIZE1, SIZE2, SIZE3, SIZE4
    }

    public interface View extends IView<Presenter>, ILoadingView, IShowToastView {
        void close();

        /**
         * 获取画板里的图像
         */
        Bitmap captureBitmap();

        void setRedoEnabled(boolean enabled);

        void setUndoEnabled(boolean enabled);

        /**
         * 画板当前的缩放倍数
         */
        float getScaleFactor();

        void clearPath();

        void showBitmap(Bitmap bitmap);

        void setPenColor(int penColor);

        /**
         * 清除画板上所有的路径，之后重新画 {@link #drawPath}
         */
        void resetPaths();

        void setCanvasSize(BuguaSize size);

        void setPathSize(PathSizeEnum pathSize);

        void drawPath(PenPath path);
    }

    public interface Presenter extends IPresenter<View> {
        void onTouchDown(float x, float y);

        void onTouchMove(float x, float y);

        void onTouchUp(float x, float y);

        void onTouchCancel();

        void setContainerSize(BuguaSize size);

        void selectColor(int color);

        void selectPathSize(PathSizeEnum pathSize);

        void undo();

        void redo();

        void save();
    }

    /**
     * 一笔：路径、粗细、画时的缩放倍数和颜色
     */
    public static class PenPath {
        private final Path path;
        private final PathSizeEnum pathSize;
        private final float scale;
        private final int color;

        /**
         * No argument is checked, so path and pathSize may be null. The Path is kept by reference,
         * so changing it later changes this stroke.
         */
        public PenPath(Path path, PathSizeEnum pathSize, float scale, int color) {
            this.path = path;
            this.pathSize = pathSize;
            this.scale = scale;
            this.color = color;
        }

        public Path getPath() {
            return path;
        }

        public PathSizeEnum getPathSize() {
            return pathSize;
        }

        public float getScale() {
            return scale;
        }

        public int getColor() {
            return color;
        }
    }
}
