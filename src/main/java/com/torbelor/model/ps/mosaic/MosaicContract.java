/*
 * Declares the pieces of the mosaic editing screen: the View that draws strokes and shows bitmaps,
 * the Presenter that receives touch events and keeps the stroke history, and MosaicPath, which
 * records one stroke with the type, size and pen width in effect when it began.
 */
package com.torbelor.model.ps.mosaic;

import android.graphics.Bitmap;
import android.graphics.Path;

import com.google.auto.value.AutoValue;
import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.ps.BuguaSize;

public class MosaicContract {
    public enum PathSizeEnum {
        SIZE1, SIZE2, SIZE3, SIZE4
    }

    public enum PathType {
        PEN, ERASER
    }

    /**
     * The view has no way to remove a single path. To redraw after an undo, callers call
     * clearPaths, then updatePath once for each remaining path, then redraw.
     */
    public interface View extends IView<Presenter>, ILoadingView, IShowToastView {
        /**
         * 更新活动的Path
         * @param path 活动的Path
         */
        void updatePath(MosaicPath path);

        /**
         * 清除所有存放到Canvas的Path，需要配合{@link #updatePath}一起使用
         */
        void clearPaths();

        /**
         * 告诉canvas重绘
         */
        void redraw();

        /**
         * 得到笔触对应于屏幕的大小
         */
        float getPenWidth();

        void setUndoEnabled(boolean enable);
        void setRedoEnabled(boolean enable);

        /**
         * MosaicPresenter passes the unchanged source bitmap as coverBitmap and the mosaic result
         * as canvasBitmap.
         */
        void showBitmaps(Bitmap coverBitmap, Bitmap canvasBitmap);

        void close();

        /**
         * 获取画板里的图像
         * @return 画板图像
         */
        Bitmap getCoverBitmap();

        void setPathSize(PathSizeEnum pathSizeEnum);
        void setPathType(PathType pathType);

        void showCanvasSize(BuguaSize size);
    }

    public interface Presenter extends IPresenter<View> {
        void loadImage();
        void undo();
        void redo();
        void save();
        void cancelPath();
        void setPathSize(PathSizeEnum pathSize);
        void setPathType(PathType pathType);
        void setCanvasSize(BuguaSize size);
        /**
         * startPath must come before continuePath or finishPath, which extend the path it created.
         */
        void startPath(float x, float y);
        void continuePath(float x, float y);
        void finishPath(float x, float y);
    }

    @AutoValue
    public static abstract class MosaicPath {
        /**
         * The Path object stays mutable after creation, and the presenter keeps appending line
         * segments to it.
         */
        public static MosaicPath create(Path path, PathType pathType, PathSizeEnum pathSize, float width) {
            return new AutoValue_MosaicContract_MosaicPath(path, pathType, pathSize, width);
        }

        public abstract Path getPath();
        public abstract PathType getType();
        public abstract PathSizeEnum getSize();

        /**
         * 创建这条路径时笔触的宽度
         */
        public abstract float getWidth();
    }
}
