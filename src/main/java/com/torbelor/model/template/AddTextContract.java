/*
 * Contract between the screen that places one text layer over an image and its presenter. The
 * presenter checks values against the text range, sizes the layer to the canvas and saves. The
 * view draws the layer, supplies the composed bitmap, and shows loading, errors, the source image
 * and the result.
 */
package com.torbelor.model.template;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;

import java.io.File;

public class AddTextContract {
    public interface Presenter extends IPresenter<View> {
        // 判断数值是否处在文字位置的有效范围内
        boolean isInPosition(int value);

        // 保存
        void save();

        // 调整文字图层尺寸
        BuguaSize adjustSize(BuguaSize canvasSize, boolean force);
    }

    public interface View extends IView<Presenter>, ILoadingView, IShowToastView {
        // 显示文字图层
        void showTextLayout(BuguaSize imageSize,
                            BuguaSize textSize,
                            BuguaPoint textPosition,
                            String content,
                            int textColor,
                            int bgColor,
                            float textRotate,
                            boolean isFocus);

        /**
         * May return null, in which case the presenter skips generation and passes the untouched
         * source file to showResultFile.
         */
        @Nullable
        Bitmap getBitmap();

        void showResultFile(BuguaFile file);

        void showImageFile(File file);
    }
}
