/*
 * Drives the crop screen over one image file. loadImage reads the image's pixel dimensions, fits
 * them to a requested size and creates an ImageCropScope over that size. zoom, moveCrop and
 * setViewSize then change the scope, and each change is pushed to the view. save decodes a
 * downsampled bitmap on an IO thread, maps the crop rectangle onto it, writes the cut as a PNG
 * cache file and reports it on the main thread. zoom, moveCrop and save read the scope, which
 * loadImage creates. save also reads viewSize, which setViewSize sets, so those calls must come
 * first.
 */
package com.torbelor.model.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.imageedit.ImageCropScope;
import com.torbelor.model.util.SizeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ImageCropPresenter extends BasePresenter<ImageCropContract.View> implements ImageCropContract.Presenter {
    private final FileManager fileManager;
    private final File file;
    private ImageCropScope scope;
    /**
     * imageSize holds the fitted size set by loadImage; both objects are handed to each new
     * ImageCropScope.
     */
    private final BuguaSize cropSize = new BuguaSize(0, 0);
    private final BuguaSize imageSize = new BuguaSize(0, 0);
    /**
     * Null until setViewSize; loadImage applies it as the scope limit if already known, and save
     * uses it to pick the sample size.
     */
    private BuguaSize viewSize;

    @Inject
    public ImageCropPresenter(File file, FileManager fileManager) {
        this.file = file;
        this.fileManager = fileManager;
    }

    @Override
    public void start() {

    }

    @Override
    public void zoom(float ratio) {
        int cropWidth = scope.getRight() - scope.getLeft();
        int cropHeight = scope.getBottom() - scope.getTop();
        // Moving each side by half the size change keeps the centre fixed: a 200-wide rect with
        // ratio 1.5 gives dx 50, so left moves out 50 and right out 50 for width 300. A ratio
        // below 1 makes dx negative and shrinks the rect, and the int cast truncates toward zero.
        int dx = (int) (cropWidth * (ratio - 1) / 2);
        int dy = (int) (cropHeight * (ratio - 1) / 2);
        scope.drag(ImageCropScope.OperateBar.LEFT_TOP, -dx, -dy);
        scope.drag(ImageCropScope.OperateBar.RIGHT_BOTTOM, dx, dy);
        updateView();
    }

    private void updateView() {
        // Right and bottom are sent as distances from the image's far edges, not as coordinates:
        // with image width 800 and scope right 600, the view receives 200.
        view.setCropRect(scope.getLeft(), scope.getTop(),
                imageSize.getWidth() - scope.getRight(),
                imageSize.getHeight() - scope.getBottom());
    }

    @Override
    public void setViewSize(int width, int height) {
        // Before loadImage there is no scope, so the size is only stored and applied when
        // loadImage creates the scope.
        if (scope != null) {
            scope.setLimit(width, height);
            updateView();
        }

        viewSize = new BuguaSize(width, height);
    }

    @Override
    public void cancel() {
        view.close();
    }

    @Override
    public void loadImage(BuguaSize desiredSize) {
        // Get actual image size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        BuguaSize originalSize = new BuguaSize(options.outWidth, options.outHeight);
        // The fitted size becomes the coordinate space for the crop scope and for the ratio used
        // later in save.
        BuguaSize resolution = SizeUtil.fitSize(originalSize, desiredSize);
        view.showSize(resolution);
        // Written into the final imageSize object instead of replacing it.
        imageSize.setWidth(resolution.getWidth());
        imageSize.setHeight(resolution.getHeight());
        // Each call builds a fresh scope, discarding any earlier crop position.
        scope = new ImageCropScope(imageSize, cropSize);
        if (viewSize != null) {
            scope.setLimit(viewSize.getWidth(), viewSize.getHeight());
            updateView();
        }
        view.showImage(file);
    }

    @Override
    public void save() {
        // Loading stays visible until one of the two callbacks below hides it.
        view.showLoading(false);
        // The decode, crop and write run inside map so they execute on the IO scheduler rather
        // than the caller's thread.
        Observable.just(file)
                .map(new Func1<File, BuguaFile>() {
                    @Override
                    public BuguaFile call(File file) {
                        // Read the image bounds.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        // The sample size is chosen from the image bounds and the view size, so
                        // the bitmap is decoded near screen size rather than at full resolution.
                        int sampleSize = SizeUtil.calculateInSampleSize(options, viewSize.getWidth(), viewSize.getHeight());
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = sampleSize;
                        // Decode by a smaller size.
                        Bitmap decodedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        // Crop. Map the crop rect onto the decoded bitmap.
                        float ratio = decodedBitmap.getWidth() / (float) imageSize.getWidth();
                        // ratio maps fitted-size coordinates to decoded pixels: with imageSize
                        // 1000 wide and a 500-wide decoded bitmap, ratio is 0.5 and a scope left
                        // of 200 becomes 100. The max and min clamps keep the rectangle inside the
                        // decoded bitmap before it is cut.
                        int left = Math.max(0, (int) (scope.getLeft() * ratio));
                        int top = Math.max(0, (int) (scope.getTop() * ratio));
                        int right = Math.min(decodedBitmap.getWidth(), (int) (scope.getRight() * ratio));
                        int bottom = Math.min(decodedBitmap.getHeight(), (int) (scope.getBottom() * ratio));
                        Bitmap croppedBitmap = Bitmap.createBitmap(decodedBitmap,
                                left,
                                top,
                                right - left, bottom - top);
                        // The result goes to a new PNG file in the cache directory, tagged with
                        // the template source.
                        BuguaFileDesc.Builder builder = BuguaFileDesc.newBuilder();
                        builder.setFileDir(FileDir.CACHE);
                        builder.setFileSource(FileSource.TEMPLATE);
                        builder.setFileType(FileType.PNG);
                        BuguaFile outFile = fileManager.createFile(builder.build());

                        // If the stream cannot be opened, the error is logged and passed on to the
                        // error handler.
                        OutputStream outputStream = null;
                        try {
                            outputStream = new FileOutputStream(outFile.getFile());
                            // The quality value has no effect for PNG, which is lossless.
                            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        } catch (FileNotFoundException e) {
                            Logger.e(e, "");
                            throw new RuntimeException(e);
                        } finally {
                            // The stream stays null if opening failed, so only an opened stream is
                            // closed; a close failure is only printed and the file is still
                            // returned.
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        return outFile;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BuguaFile>() {
                    @Override
                    public void call(BuguaFile file) {
                        // On success the view shows the saved file and then closes; on failure it
                        // stays open and shows the error.
                        view.hideLoading();
                        view.showFile(file);
                        view.close();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        view.showError(throwable);

                        Logger.e(throwable, "");
                    }
                });
    }

    @Override
    public void moveCrop(int dx, int dy) {
        // Requires loadImage to have created the scope; the new position is pushed to the view
        // immediately.
        scope.moveBy(dx, dy);
        updateView();
    }
}
