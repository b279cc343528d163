/*
 * Contract for a face capture screen. The view shows a face image, a face bitmap at a relative
 * position, the preview size and output files, and draws paths with a given paint and clear flag.
 * The presenter receives touch drawing as start, move and end points through IDrawPathCallback,
 * and can return to its initial state. INextIntent is a Parcelable marker with no methods.
 */
package com.torbelor.model.template;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Parcelable;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;

import java.io.File;

public class FaceCaptureContract {
    public interface Presenter extends IPresenter<View>,
            IDrawPathCallback {
        void showInitialState();
    }

    /**
     * Extends the raw IView, not IView parameterised with the Presenter as the other contracts do.
     */
    public interface View extends com.torbelor.buguabase.fragmework.IView, ILoadingView, IShowToastView {
        void showFaceImageFile(File imageFile);

        void hideFaceGuide();

        void showFaceFile(File faceFile);

        void showOutputFile(File outputFile);

        void setPreviewSize(BuguaSize previewSize);

        void showFaceBitmap(Bitmap faceBitmap, BuguaPoint faceRelativePosition);

        void resetView();

        void clearFaceBitmap();

        void setDrawEnabled(boolean enabled);

        void drawPath(Path path, Paint paint, boolean isClearMode);

        void showFaceIndex(int faceIndex);
    }

    public interface IDrawPathCallback {
        void onDrawStart(PointF point);

        void onDrawMove(PointF point);

        void onDrawEnd(PointF point);
    }

    public interface INextIntent extends Parcelable {}
}
