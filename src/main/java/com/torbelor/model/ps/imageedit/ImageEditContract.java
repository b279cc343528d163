/*
 * Pairs the image edit presenter and view. The view forwards crop drags, box moves, the ratio
 * choice, rotate, flip, save and cancel, and the presenter answers with crop rectangles, bitmaps
 * and image sizes.
 */
package com.torbelor.model.ps.imageedit;

import android.graphics.Bitmap;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.ps.BuguaSize;

public class ImageEditContract {
    public interface Presenter extends IPresenter<View> {
        /**
         * 拖动裁剪条
         */
        void dragCropBar(ImageCropScope.OperateBar operateBar, int horizontalChange, int verticalChange);

        /**
         * 裁切框移动
         */
        void moveCropBy(int horizontalChange, int verticalChange);

        void setScopeType(ImageCropScope.ScopeType scopeType);

        void save();

        /**
         * Sets the minimum crop size for the next crop scope the presenter builds.
         */
        void setBoundSize(BuguaSize boundSize);

        void cancel();

        void loadImage(BuguaSize containerSize);

        void flipHorizontal();

        void rotate();
    }

    public interface View extends IView<Presenter>, ILoadingView, IShowToastView {
        /**
         * 设置裁切框的位置
         */
        void setCropRect(int left, int top, int right, int bottom);

        void showBitmap(Bitmap bitmap);

        void setImageSize(BuguaSize imageSize);

        void close();

        void refreshImage();

    }

}
