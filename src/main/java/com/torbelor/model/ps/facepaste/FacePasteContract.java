/*
 * Declares the face paste editing contract: the View the presenter drives and a Presenter bound to
 * that View. It also holds the stroke types the editor records. A BlurPath pairs an android Path
 * with whether it was drawn as pen or eraser. The View methods cover scale, results, face
 * sections, paste size, undo state, dialogs and previews.
 */
package com.torbelor.model.ps.facepaste;

import android.graphics.Bitmap;
import android.graphics.Path;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.imagepaste.PasteSection;

import java.io.File;
import java.util.List;

/**
 * 抠脸编辑模块
 */

public class FacePasteContract {

    /**
     * Kind of stroke a BlurPath holds; there are only two, pen and eraser.
     */
    public enum PathType {
        PEN, ERASER
    }

    /**
     * One recorded stroke: its geometry and the kind of stroke it is. Subclasses supply both
     * values.
     */
    public abstract static class BlurPath {
        public abstract PathType getPathType();

        public abstract Path getPath();
    }

    public interface View
            extends IView<Presenter>, ILoadingView, IShowToastView {

        /**
         * 设置画布比例
         */
        void setScale(String file, float scale);

        /**
         * 显示结果文件
         */
        void showSavedFile(String face, File file);

        /**
         * 显示结果
         *
         * @param preview 预览图
         * @param result  结果图
         */
        void showResult(Bitmap preview, Bitmap result);

        /**
         * 显示脸型分组
         *
         * @param sections 脸型分组
         */
        void showSections(List<PasteSection> sections);

        /**
         * 获取画布上的最新效果
         */
        Bitmap getCanvasBitmap();

        /**
         * 设置抠脸的大小
         */
        void setPasteSize(BuguaSize size);

        /**
         * 更新撤销按钮的状态
         */
        void updateUndoState();


        /**
         * 清除笔迹
         */
        void clearPaths();

        void close();

        void showDiscardDialog();

        void showSaveDialog();

        /**
         * 显示分享弹窗
         */
        void showShareDialog();

        /**
         * 查看抠脸列表
         */
        void showFaceList();

        /**
         * 查看效果预览图
         */
        void showPreview();
    }

    /**
     * Adds nothing beyond IPresenter bound to this contract's View.
     */
    public interface Presenter extends IPresenter<View> {

    }
}
