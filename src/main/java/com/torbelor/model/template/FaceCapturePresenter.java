/*
 * Lets the user trace a closed outline around a face on a downscaled copy of an image, then cuts
 * the outlined region out into a PNG. A view is attached first, and setImageSize fixes the working
 * size shared by the view, the path manager and the decoder. The draw callbacks then feed touch
 * points into the path manager and echo the path to the view. When a stroke ends, runGrabCut
 * decodes the image on an IO thread, cutOutFace builds a crop and a value mask and passes them to
 * the contour clipper, and the result is shown on the main thread. saveCapture later copies that
 * result to internal storage and can record it in the template database.
 */
package com.torbelor.model.template;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.util.SharedPrefsWrapper;
import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.template.db.TemplateDBManager;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.model.util.SizeUtil;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FaceCapturePresenter implements FaceCaptureContract.Presenter {
    /**
     * Image that is decoded and cut; saveCapture also returns it unchanged when no cut-out exists.
     */
    private final File imageFile;
    private final FileManager fileManager;
    private final TemplateDBManager templateDb;
    private final IFaceCapturePathManager pathManager;
    private final ContourClipOpenCV contourClipper;
    private final SharedPrefsWrapperFactory prefsFactory;
    @Nullable
    private final Integer titleRes;
    private final boolean saveToDatabase;
    private FaceCaptureContract.View view;
    /**
     * Cut-out PNG from the latest stroke, written on the IO thread by runGrabCut and cleared by
     * resetCapture; while it is null, saveCapture falls back to the input image.
     */
    @Nullable
    private BuguaFile resultFile;
    /**
     * Working size produced by setImageSize; it stays null until that call, so decodeScaledBitmap
     * needs setImageSize to have run first.
     */
    private BuguaSize size;
    /**
     * Offset reported by the contour clipper in half-scale pixels; runGrabCut doubles it before
     * adding it to the crop point.
     */
    private BuguaPoint contourOffset;

    public FaceCapturePresenter(
            File imageFile,
            FileManager fileManager,
            TemplateDBManager templateDb,
            IFaceCapturePathManager pathManager,
            ContourClipOpenCV contourClipper,
            SharedPrefsWrapperFactory prefsFactory,
            @Nullable Integer titleRes,
            boolean saveToDatabase
    ) {
        this.imageFile = imageFile;
        this.fileManager = fileManager;
        this.templateDb = templateDb;
        this.pathManager = pathManager;
        this.contourClipper = contourClipper;
        this.prefsFactory = prefsFactory;
        this.titleRes = titleRes;
        this.saveToDatabase = saveToDatabase;
    }

    /**
     * Decodes in two passes. A bounds-only pass fills outWidth and outHeight without allocating
     * pixels, and inSampleSize is chosen from those and the working size to shrink the real
     * decode. The result is then scaled to exactly the working size so its pixels line up with
     * path coordinates. Deferred so the file reads happen on whatever scheduler subscribes.
     */
    private Observable<Bitmap> decodeScaledBitmap() {
        return Observable.defer(new Func0<Observable<Bitmap>>() {
            @Override
            public Observable<Bitmap> call() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                ImageFileUtil.decodeFile(imageFile.getAbsolutePath(), options);

                options.inJustDecodeBounds = false;
                options.inSampleSize = SizeUtil.calculateInSampleSize(options, size.getWidth(), size.getHeight());
                Bitmap bitmap = ImageFileUtil.decodeFile(imageFile.getAbsolutePath(), options);
                bitmap = Bitmap.createScaledBitmap(bitmap, size.getWidth(), size.getHeight(), true);
                return Observable.just(bitmap);
            }
        });
    }

    /**
     * Runs the cut on an IO thread and shows the result on the main thread. The clipper works at
     * half the crop size, so the PNG is doubled back to crop scale and the clipper's offset is
     * doubled before it is added to the crop point. For example, offset (10, 5) on crop point
     * (100, 80) places the bitmap at (120, 90). Errors hide the loading view and toast the
     * message.
     */
    private void runGrabCut() {
        view.showLoading(false);
        decodeScaledBitmap()
                .map(new Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap bitmap) {
                        long startTime = System.currentTimeMillis();
                        resultFile = cutOutFace(bitmap);
                        long endTime = System.currentTimeMillis();
                        Logger.t("FaceCapturePresenter").d("GrabCut cost time:%d", endTime - startTime);
                        // The cut-out is read back from the file the clipper wrote, since
                        // cutOutFace recycles its bitmaps and returns only the file.
                        bitmap = BitmapFactory.decodeFile(resultFile.getFile().getAbsolutePath());
                        bitmap = Bitmap.createScaledBitmap(bitmap,
                                (int) (bitmap.getWidth() * 2f),
                                (int) (bitmap.getHeight() * 2f),
                                true);
                        return bitmap;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        view.hideLoading();
                        view.drawPath(null, null, true);
                        view.setDrawEnabled(true);
                        BuguaPoint point = pathManager.getCropPoint();
                        point.set((int) (point.getX() + contourOffset.getX() * 2f),
                                (int) (point.getY() + contourOffset.getY() * 2f));
                        view.showFaceBitmap(bitmap, point);
                        view.showFaceIndex(com.torbelor.model.R.string.erase_extra_zone);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        view.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Returns to the pre-stroke state: disables drawing, removes any cut-out, and restores the
     * title (titleRes, or the hand-capture prompt when it is absent). It also resets the path
     * manager and drops resultFile, so a later saveCapture returns the input image.
     */
    public void resetCapture() {
        view.drawPath(null, null, false);
        view.setDrawEnabled(false);
        view.clearFaceBitmap();

        if (titleRes != null) {
            view.showFaceIndex(titleRes);
        } else {
            view.showFaceIndex(com.torbelor.model.R.string.capture_face_by_hand);
        }

        pathManager.reset();
        resultFile = null;
    }

    /**
     * With a cut-out, shows it at once, then on an IO thread copies it to the internal directory,
     * inserts the copy into the template database when saveToDatabase is set, and reports the
     * copied file on the main thread. Without one, reports the input image directly and does no
     * IO.
     */
    public void saveCapture() {
        if (resultFile != null) {
            view.showLoading(false);
            view.showFaceFile(resultFile.getFile());
            Observable.just(resultFile)
                    .flatMap(new Func1<BuguaFile, Observable<BuguaFile>>() {
                        @Override
                        public Observable<BuguaFile> call(final BuguaFile buguaFile) {
                            return Observable.defer(new Func0<Observable<BuguaFile>>() {
                                @Override
                                public Observable<BuguaFile> call() {
                                    return Observable.just(fileManager.copyToDir(
                                            buguaFile,
                                            FileDir.INTERNAL));
                                }
                            });
                        }
                    })
                    .map(new Func1<BuguaFile, File>() {
                        @Override
                        public File call(BuguaFile buguaFile) {
                            if (saveToDatabase) {
                                // The database records the internal copy's file, not the cache
                                // file written by cutOutFace.
                                templateDb.insertLocalFaceImage(buguaFile.getFile());
                            }
                            return buguaFile.getFile();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            view.hideLoading();
                            view.showOutputFile(file);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            view.hideLoading();
                            view.showToast(throwable.getMessage());
                        }
                    });
        } else {
            view.showOutputFile(imageFile);
        }

    }

    public void setPenWidth(float penWidth) {
        pathManager.setPenWidth(penWidth);
    }

    @Override
    public void onDrawEnd(PointF point) {
        // Ends the stroke in the path manager before the bounds check, so the check sees the
        // complete path; with pen width 20, a path only 15 px wide resets instead of cutting.
        pathManager.onDrawEnd(point);
        view.drawPath(pathManager.getPath(), pathManager.getPaint(), false);

        // A path narrower than the pen in either direction encloses nothing: start over.
        RectF bounds = new RectF();
        pathManager.getPath().computeBounds(bounds, true);
        float penWidth = pathManager.getPaint().getStrokeWidth();
        if (bounds.width() < penWidth || bounds.height() < penWidth) {
            resetCapture();
            return;
        }
        runGrabCut();
    }

    @Override
    public void showInitialState() {
        if (titleRes != null) {
            view.showFaceIndex(titleRes);
        }
        view.showFaceImageFile(imageFile);

        SharedPrefsWrapper preferenceWrapper = prefsFactory
                .create("FaceCapture");
        // The flag defaults to true and is written false on the first visit, so the guide shows
        // only then for this prefs store.
        if (preferenceWrapper.getBoolean("showFaceCaptureGuide", true)) {
            preferenceWrapper.putBoolean("showFaceCaptureGuide", false);
        } else {
            view.hideFaceGuide();
        }
    }

    /**
     * Reads only the image bounds and fits them to the requested size with SizeUtil.fitSize. The
     * same result goes to the view and the path manager, so preview, touch coordinates and the
     * bitmap decoded later share one coordinate space. Must run before any stroke ends.
     */
    public void setImageSize(BuguaSize size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ImageFileUtil.decodeFile(imageFile.getAbsolutePath(), options);

        this.size = SizeUtil.fitSize(new BuguaSize(options.outWidth, options.outHeight), size);
        view.setPreviewSize(this.size);
        pathManager.setSize(this.size);
    }

    @Override
    public void onDrawMove(PointF point) {
        pathManager.onDrawMove(point);
        view.drawPath(pathManager.getPath(), pathManager.getPaint(), false);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void attachView(FaceCaptureContract.View view) {
        this.view = view;
    }

    @Override
    public void onDrawStart(PointF point) {
        pathManager.onDrawStart(point);
        view.drawPath(pathManager.getPath(), pathManager.getPaint(), false);
    }

    /**
     * Crops the working bitmap to the path manager's crop rectangle and builds a same-sized mask:
     * black background, the path's interior filled with value 1, and the path's stroke band
     * overwritten with value 3. The canvas is translated by the negative crop point so the path,
     * kept in working-size coordinates, lands in crop-local pixels. Both bitmaps are halved and
     * passed with a new cache PNG to the clipper, which also sets contourOffset; then they are
     * recycled.
     */
    private BuguaFile cutOutFace(Bitmap bitmap) {
        BuguaPoint point = pathManager.getCropPoint();
        BuguaSize size = pathManager.getCropSize();
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap,
                point.getX(), point.getY(), size.getWidth(), size.getHeight());
        Bitmap tmpBitmap = Bitmap.createBitmap(resultBitmap.getWidth(),
                resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tmpCanvas = new Canvas(tmpBitmap);
        tmpCanvas.translate(-point.getX(), -point.getY());
        tmpCanvas.drawColor(Color.rgb(0, 0, 0));
        Path path = pathManager.getPath();
        Paint fillPathPaint = new Paint(pathManager.getPaint());
        // Antialiasing, dithering and filtering are off and the mode is SRC, so each mask pixel
        // gets exactly one of the three values instead of a blend at the edges.
        fillPathPaint.setAntiAlias(false);
        fillPathPaint.setDither(false);
        fillPathPaint.setFilterBitmap(false);
        fillPathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        fillPathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPathPaint.setColor(Color.rgb(1, 1, 1));
        tmpCanvas.drawPath(path, fillPathPaint);
        // The stroke pass comes after the fill, so the band along the outline keeps value 3 even
        // where the fill already wrote 1.
        fillPathPaint.setStyle(Paint.Style.STROKE);
        fillPathPaint.setColor(Color.rgb(3, 3, 3));
        tmpCanvas.drawPath(path, fillPathPaint);
        resultBitmap = Bitmap.createScaledBitmap(resultBitmap,
                (int) (size.getWidth() / 2f), (int) (size.getHeight() / 2f), false);
        // Scaling without filtering keeps the mask values exact, where filtering would blend
        // neighbouring values; a 400x300 crop becomes 200x150 for both bitmaps.
        tmpBitmap = Bitmap.createScaledBitmap(tmpBitmap,
                (int) (size.getWidth() / 2f), (int) (size.getHeight() / 2f), false);
        BuguaFileDesc.Builder fileDescBuilder = BuguaFileDesc.newBuilder();
        fileDescBuilder.setFileDir(FileDir.CACHE);
        fileDescBuilder.setFileName(System.currentTimeMillis() + "");
        fileDescBuilder.setFileSource(FileSource.LOCAL_FACE_PASTE);
        fileDescBuilder.setFileType(FileType.PNG);
        BuguaFileDesc fileDesc = fileDescBuilder.build();
        BuguaFile resultFile = fileManager.createFile(fileDesc);

        contourOffset = contourClipper.clipContour(resultBitmap,
                tmpBitmap,
                resultFile.getFile());

        resultBitmap.recycle();
        tmpBitmap.recycle();

        return resultFile;
    }
}
