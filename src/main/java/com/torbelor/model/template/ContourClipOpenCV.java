/*
 * Cuts a foreground out of an image with OpenCV GrabCut seeded by a label mask, and writes it as a
 * four-channel image whose alpha is the cleaned mask. The labels are reduced to foreground and
 * probable foreground, blurred and thresholded, and the first contour's bounding box crops both
 * image and mask. It returns that box's top-left corner, or (0,0) when no contour is found, so
 * callers can place the crop back in the original's coordinates. CVUtil.init runs once at class
 * load, before any Mat is created.
 */
package com.torbelor.model.template;

import android.graphics.Bitmap;

import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.opencv.CVUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public class ContourClipOpenCV {
    static {
        CVUtil.init();
    }

    @Inject
    public ContourClipOpenCV() {
    }

    public BuguaPoint clipContour(Bitmap imageBitmap, Bitmap devMaskBitmap, File releaseSaveFile) {
        BuguaPoint bPoint = new BuguaPoint(0, 0);

        //对图片进行grabCut算法，提取前景
        Mat imageSource = new Mat();
        Mat ret1 = new Mat();
        Mat ret2 = new Mat();

        Mat mask = new Mat();
        Utils.bitmapToMat(imageBitmap, imageSource);
        Utils.bitmapToMat(devMaskBitmap, mask);
        Imgproc.cvtColor(imageSource, imageSource, Imgproc.COLOR_BGRA2BGR);
        // The gray values are read as GrabCut labels (0 background, 1 foreground, 2 probable
        // background, 3 probable foreground), so the mask bitmap must use those small values.
        Imgproc.cvtColor(mask, mask, Imgproc.COLOR_BGRA2GRAY);
        // The rectangle is empty because GC_INIT_WITH_MASK starts from the mask; ret1 and ret2
        // receive the background and foreground models, and one iteration runs.
        Rect r = new Rect();
        Imgproc.grabCut(imageSource, mask, r, ret1, ret2, Imgproc.GC_INIT_WITH_MASK, 1);

        //取出mask中值为1和3的区域并合并
        Mat mask1 = new Mat();
        // Comparison code 0 is equality: 255 where the label is 1, else 0; OR-ing with the label-3
        // result keeps sure and probable foreground.
        Core.compare(mask, new Scalar(1.0), mask1, 0);

        Mat mask2 = new Mat();
        Core.compare(mask, new Scalar(3.0), mask2, 0);
        Core.bitwise_or(mask2, mask1, mask);

        //对mask做平滑去噪，去除其中孤立区域
        Imgproc.GaussianBlur(mask, mask, new Size(21, 21), 11);

        Mat t_thresh_out = new Mat();
        // Any blurred value above 1 becomes 255, so the region grows into the blur halo; only this
        // binary copy feeds contour search, while the alpha keeps the blurred mask.
        Imgproc.threshold(mask, t_thresh_out, 1, 255, Imgproc.THRESH_BINARY);

        //轮廓检测
        List<MatOfPoint> contours = new ArrayList<>();
        // The hierarchy is written back into the input Mat, and only the first contour OpenCV
        // returns is used below.
        Imgproc.findContours(t_thresh_out, contours, t_thresh_out, Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE);

        //如果找到了轮廓，记录其外接矩形的位置，并按该矩形裁剪图片和mask
        if (contours.size() > 0) {
            Rect rect = Imgproc.boundingRect(contours.get(0));

            Point p = rect.tl();
            int start_x = (int) p.x;
            int start_y = (int) p.y;
            bPoint.set(start_x, start_y);
            Mat fullMask = mask;
            Mat fullImage = imageSource;
            // The cropped Mats reference the full buffers, so releasing the full headers leaves
            // the data alive for the crops.
            mask = new Mat(fullMask, rect);
            imageSource = new Mat(fullImage, rect);
            fullMask.release();
            fullImage.release();
        }

        //将硬边mask直接作为alpha通道加入原始图通道中
        List<Mat> result = new ArrayList<>();
        List<Mat> src1 = new ArrayList<>();
        Core.split(imageSource, src1);
        // bitmapToMat gives RGBA, so after dropping alpha the channels are R,G,B; inserting each
        // at index 0 reverses them to B,G,R, and appending the mask gives the BGRA order imwrite
        // expects.
        for (int m = 0; m < 3; ++m) {
            result.add(0, src1.get(m));
        }
        result.add(mask);
        Core.merge(result, imageSource);

        // imwrite picks the format from the file name's extension.
        Imgcodecs.imwrite(releaseSaveFile.getAbsolutePath(), imageSource);
        imageSource.release();
        mask.release();
        ret1.release();
        ret2.release();
        mask1.release();
        mask2.release();
        t_thresh_out.release();
        for (Mat channel : src1) {
            channel.release();
        }
        for (MatOfPoint contour : contours) {
            contour.release();
        }
        return bPoint;
    }
}
