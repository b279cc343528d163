/*
 * Generates a looping GIF that morphs a face photo into a randomly chosen animal template, with a
 * caption line that contains the entered name. morphFace picks the animal on the calling thread.
 * On an io-scheduler thread it then finds facial points on both images, triangulates the source
 * points and hands the geometry to the attached view. Next it has the view paint each morph frame
 * onto a taller bitmap that also holds the caption strip, and it encodes the frames. The result or
 * error arrives on the main thread. attachView must come before morphFace, which uses the view at
 * once; detachView cancels the running task and drops the view.
 */
package com.torbelor.psmaster.facemorph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.EditText;
import android.widget.Toast;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.model.ps.facemorph.FaceMorphAnimal;
import com.torbelor.model.ps.facemorph.FaceMorphContract;
import com.torbelor.model.util.FFmpegUtil;
import com.torbelor.model.util.TextUtil;
import com.torbelor.opencv.CVUtil;
import com.ster.animal.morph.HamProcessing;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.opencv.core.Point;
import org.opencv.core.Rect;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 脸部变形的Presenter的实现。
 */

public class FaceMorphPresenter implements FaceMorphContract.Presenter {

    /**
     * Finds facial landmarks in the source bitmap; CVUtil.toPoints turns its output into OpenCV
     * points.
     */
    private HamProcessing hamProcessing;
    private FileManager fileManager;
    private FaceMorphContract.View view;
    /**
     * Handle of the running morph task; cancelMorph unsubscribes it, and each morphFace call
     * replaces it.
     */
    private Subscription subscription;
    private FaceMorphAnimal animal;
    /**
     * Template image of the chosen animal, decoded inside the background task and then read for
     * the frame size and the caption text size.
     */
    private Bitmap templateBitmap;
    /**
     * Caption formats: the first %s takes the entered name and the second the animal name; one is
     * picked at random for each morph.
     */
    private static final String[] messageTemplates = {
            "经测试，%s上辈子是%s",
            "经测试，%s下辈子投胎成%s",
            "经测试，%s前世是%s",
            "经测试，%s转世成为%s",
            "经测试，%s上辈子曾经做过%s",
            "经测试，%s下辈子会变成%s",
            "经测试，%s来生沦为%s",
            "经测试，%s的最佳伴侣是%s",
            "经测试，%s曾经与%s有过奸情",
            "经测试，%s有很大可能性变成%s"
    };

    @Inject
    public FaceMorphPresenter(HamProcessing hamProcessing, FileManager fileManager) {
        this.hamProcessing = hamProcessing;
        this.fileManager = fileManager;
    }

    /**
     * 取消正在执行的脸部变形任务
     */
    @Override
    public void cancelMorph() {
        // Null before the first morph; unsubscribing stops the pipeline, so neither result
        // callback runs after this.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void attachView(FaceMorphContract.View view) {
        this.view = view;
    }

    /**
     * 进行脸部变形
     * @param bitmap 要进行变形的图片
     * @param context 上下文
     * @param text 填入文案的姓名
     * @param editText 用于计算文字区域大小的文本框
     */
    @Override
    public void morphFace(final Bitmap bitmap, final Context context, final String text, final EditText editText) {

        // The animal is chosen on the calling thread. The Callable reads a local copy, so it keeps
        // the animal chosen for this call.
        final FaceMorphAnimal animal = FaceMorphAnimalCollection.getInstance().getAnimal();
        this.animal = animal;
        // The earlier task is cancelled before the new subscription replaces the field, so only
        // the latest request can deliver a result.
        cancelMorph();
        view.showLoading(false);

        subscription = Single.fromCallable(new Callable<BuguaFile>() {
            @Override
            public BuguaFile call() throws Exception {

                // Source points are detected at run time, while destination points are read from
                // the raw resource that belongs to the chosen animal.
                List<Point> srcFacialPoints = CVUtil.toPoints(hamProcessing.process(bitmap));
                List<Point> dstFacialPoints = CVUtil.readPoints(context.getResources()
                        .openRawResource(animal.getPointsRes()));

                templateBitmap = BitmapFactory.decodeResource(context.getResources(),
                        animal.getImageRes());

                // Each point list is prepared against its own bitmap; triangulation then uses only
                // the source list, bounded by the source bitmap's size.
                CVUtil.preparePoints(bitmap, srcFacialPoints);
                CVUtil.preparePoints(templateBitmap, dstFacialPoints);

                Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // The triangle indices point into the source list and are handed to the view
                // together with both point lists.
                List<Integer> triIndices = CVUtil.triangulate(rect, srcFacialPoints);

                view.showFaces(srcFacialPoints, dstFacialPoints, bitmap, templateBitmap,
                        triIndices);

                Random random = new Random();
                // nextInt(10) gives an index from 0 to 9, so any of the ten templates can be
                // picked.
                String message = String.format(
                        messageTemplates[random.nextInt(messageTemplates.length)],
                        text, animal.getName());

                // 根据模板图片宽度计算文本的合适大小
                int fontSize = TextUtil.getFitTextSize(context, templateBitmap.getWidth(), message);
                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextSize(fontSize);
                textPaint.setColor(Color.WHITE);

                android.graphics.Rect textRect = new android.graphics.Rect();
                // Bounds are measured relative to the text baseline, so their exact center gives
                // the offset needed to center the caption in the strip.
                textPaint.getTextBounds(message, 0, message.length(), textRect);

                String ffmpegPath = context.getDir("ffmpeg", Context.MODE_PRIVATE).getPath();

                BuguaFileDesc fileDesc = BuguaFileDesc.newBuilder()
                        .setFileDir(FileDir.SD_CARD)
                        .setFileType(FileType.GIF)
                        .setFileSource(FileSource.FACE_MORPH)
                        .build();
                // The GIF is written to this file, whose location follows from the SD_CARD, GIF
                // and FACE_MORPH description.
                BuguaFile file = fileManager.createFile(fileDesc);
                List<Bitmap> frameBitmaps = new ArrayList<>();

                // Makes 17 frames at progress 0, 1/16, ..., 1. Each frame is as wide as the
                // template and taller by the edit box height scaled to that width. Example: a
                // template 600 wide and a 300x100 box give scale 2 and a 200 px caption strip.
                for (int i = 0; i <= 16; i ++) {
                    float scale = (float) templateBitmap.getWidth() / editText.getWidth();
                    Bitmap frameBitmap = Bitmap.createBitmap(templateBitmap.getWidth(),
                            (int)(templateBitmap.getHeight() + editText.getHeight() * scale),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(frameBitmap);
                    // The view paints the morph at this progress into the top part; the translate
                    // then moves the origin to the top of the caption strip.
                    view.drawOverlay(canvas, (float) i / 16);
                    canvas.translate(0, templateBitmap.getHeight());

                    // x is half the canvas width minus the text's center offset. y is half the
                    // strip height minus exactCenterY, which is negative for glyphs above the
                    // baseline, so the baseline moves down and the glyphs end up centered.
                    canvas.drawText(message, canvas.getWidth() / 2 - textRect.exactCenterX(),
                            editText.getHeight() * scale / 2 - textRect.exactCenterY(), textPaint);

                    frameBitmaps.add(frameBitmap);
                }

                // 倒序追加帧，使动画来回播放
                for (int i = frameBitmaps.size() - 1; i >= 0; i --) {
                    // The start index is fixed at 16 before any append, so the loop adds the 17
                    // frames in reverse order. That gives 34 frames, with frame 16 twice in the
                    // middle and frame 0 at both ends.
                    frameBitmaps.add(frameBitmaps.get(i));
                }

                // The encoder works from the app-private "ffmpeg" directory and writes to the
                // created file's absolute path.
                FFmpegUtil.encodeGif(frameBitmaps, ffmpegPath, file.getFile().getAbsolutePath(),
                        10);

                return file;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BuguaFile>() {
                    @Override
                    public void call(BuguaFile file) {
                        view.hideLoading();
                        view.showResultFile(file);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error path also hides the loading indicator, and the user sees only
                        // a generic toast.
                        view.hideLoading();
                        Toast.makeText(context, "出错了", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    @Override
    public void detachView() {
        // Cancelling first keeps a finishing task from calling back into the view after the view
        // is set to null.
        cancelMorph();
        view = null;
    }
}
