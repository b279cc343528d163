/*
 * Does the slow bitmap work for the face editor on RxJava's computation scheduler and hands
 * results back on the main thread. setImage decodes the chosen file, corrects its rotation, caps
 * its size and makes a blurred copy, then delivers both to the view. setImageViews merges the
 * painted blur and the placed stickers into a copy of the original and saves it. Each job's
 * subscription goes into one CompositeSubscription, so destroy can cancel all of them together.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.torbelor.model.util.BitmapUtil;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.view.PathBlurView;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

class EditFacePresenter implements EditFaceContract.Presenter {
    private final EditFaceContract.View view;
    /**
     * Collects every running job. After destroy has unsubscribed it, RxJava's
     * CompositeSubscription unsubscribes any later addition at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    EditFacePresenter(EditFaceContract.View view) {
        this.view = view;
        // Registers itself with the view at construction, so the view has its presenter as soon as
        // this object exists.
        this.view.setPresenter(this);
    }

    @Override
    public void destroy() {
        subscriptions.unsubscribe();
    }

    @Override
    public void start() {

    }

    @Override
    public void setImage(final File file) {
        // defer runs the decode only when subscribed, which puts it on the computation thread
        // chosen below rather than on the caller's thread.
        Subscription subscription = Observable.defer(new Func0<Observable<Bitmap[]>>() {

            @Override
            public Observable<Bitmap[]> call() {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                int degree = BitmapUtil.getRotationDegree(file);

                // Rotates the pixels by the degree BitmapUtil reports, so the bitmap is upright
                // before sizing.
                if (degree != 0) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(degree);

                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }


                int maxSize = 3379;

                // Shrinks proportionally so the longer side fits the limit. For example, a 6758 by
                // 3000 image gets min(0.5, 1.126) = 0.5 and becomes 3379 by 1500.
                if (bitmap.getWidth() > maxSize || bitmap.getHeight() > maxSize) {
                    float scale = Math.min(maxSize * 1.0F / bitmap.getWidth(), maxSize * 1.0F / bitmap.getHeight());

                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
                }

                float sampleSize = calculateScale(bitmap.getWidth(), bitmap.getHeight());
                // Blurs a mutable ARGB_8888 copy, so the unblurred bitmap at index 0 is left as it
                // is.
                Bitmap blurBitmap = BlurUtil.blur(view.getContext(), bitmap.copy(Bitmap.Config.ARGB_8888, true), sampleSize, 20);

                return Observable.just(new Bitmap[]{bitmap, blurBitmap});
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap[]>() {
                    @Override
                    public void call(Bitmap[] bitmaps) {
                        view.showBitmaps(bitmaps);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure in decoding, rotating or blurring ends in a toast instead of
                        // bitmaps.
                        view.showToastRes(R.string.decode_image_fail);
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void setImageViews(final File file, final PathBlurView pathBlurView, final List<RotateZoomView> rotateZoomViews) {
        // The dialog stays up until one of the two subscriber callbacks below dismisses it.
        view.showLoadingDialog(true);

        Subscription subscription = Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                Bitmap origin = pathBlurView.getOriginBitmap();
                Bitmap copy = origin.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(copy);
                Paint paint = new Paint();

                // Starts from an unmodified copy of the original and paints the user's blur
                // strokes onto it.
                pathBlurView.drawBlur(canvas);

                Matrix matrix = pathBlurView.getOriginMatrix();
                float scale = MatrixUtil.getScale(matrix);
                int offsetX = (int) MatrixUtil.getTranslateX(matrix);
                int offsetY = (int) MatrixUtil.getTranslateY(matrix);

                // Maps each sticker from screen pixels to bitmap pixels. It rotates about the
                // sticker bitmap's centre, moves by the sticker's screen offset less the image
                // translation, then divides by the display scale. For example, scale 0.5 and
                // translation (40, 100) send a sticker at (140, 300) to (200, 400).
                for (RotateZoomView rotateZoomView : rotateZoomViews) {
                    Bitmap bitmap = rotateZoomView.getImageBitmap();
                    Matrix matrix1 = new Matrix();
                    matrix1.postRotate(rotateZoomView.getDegree(), bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    matrix1.postTranslate(rotateZoomView.getOffsetX() - offsetX, rotateZoomView.getOffsetY() - offsetY);
                    matrix1.postScale(1 / scale, 1 / scale);
                    canvas.drawBitmap(bitmap, matrix1, paint);
                }

                String parent = Globals.getDoutuDirectory(view.getContext());

                // The saved file's path is passed to the media scanner before it is emitted.
                String path = ImageUtil.saveBitmap(copy, new File(parent));
                ImageUtil.scanMediaFile(view.getContext(), path);

                return Observable.just(path);
            }
        })
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        // an empty path fails the chain
                        if (TextUtils.isEmpty(path)) {
                            throw null;
                        }
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        view.dismissLoadingDialog();
                        view.showText(path);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Both paths dismiss the dialog first. On failure a message is shown and
                        // the editor stays open.
                        view.dismissLoadingDialog();
                        view.showMessage("图片制作失败");
                    }
                });


        subscriptions.add(subscription);
    }

    /**
     * Returns 2 when both sides are below 800 and 8 otherwise. A 799 by 1200 image gets 8 because
     * its height is not below 800.
     */
    private float calculateScale(int srcWidth, int srcHeight) {
        int sampleSize = 8;

        if (srcWidth < 800 && srcHeight < 800) {
            sampleSize = 2;
        }
        return sampleSize;
    }
}
