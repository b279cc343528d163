package com.torbelor.model.ps.facemorph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.file.BuguaFile;

import java.util.List;

import org.opencv.core.Point;

/**
 * 人脸融合契约
 */
public interface FaceMorphContract {
    /**
     * Screen side of face morphing, which also shows a loading state.
     */
    interface View extends IView, ILoadingView {
        /**
         * @param source4PointsList 原图人脸坐标点
         * @param destination4PointsList 目标图人脸坐标点
         * @param source 原图
         * @param destination 目标图
         * @param points106 人脸区域的坐标
         */
        void showFaces(List<Point> source4PointsList,
                       List<Point> destination4PointsList,
                       Bitmap source,
                       Bitmap destination,
                       List<Integer> points106);

        /**
         * 将生成的融合照展示出来
         * @param whiteFile 融合照
         */
        void showResultFile(BuguaFile whiteFile);

        /**
         * @param canvas 画布
         * @param scale 画布上原图的放大倍数
         */
        void drawOverlay(Canvas canvas, float scale);
    }

    /**
     * The Presenter starts a morph from the faces bitmap, a rects file path and an EditText. The
     * View shows the generated image through showResultFile.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 融合人脸
         */
        void morphFace(Bitmap faces, Context context, String rectsFile, EditText view);

        /**
         * 取消正在进行的融合
         */
        void cancelMorph();
    }
}
