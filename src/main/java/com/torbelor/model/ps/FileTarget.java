/*
 * Applies editing operations to a working image file and swaps in a new file after each one. The
 * field current is the file being edited and frameCount is its frame count. Each apply method
 * decodes current, draws into a mutable copy, writes a fresh cache file, deletes the old one and
 * replaces current, so operations build on each other in call order. All work except compress and
 * getCurrent is deferred until subscription. Still results go through saveAsPng and reset the
 * count to 1, while multi-frame results go through generateGif.
 */
package com.torbelor.model.ps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bugua.fight.gif.GifUtil;
import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.util.MathUtil;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.model.ps.photofilter.ISmearPhotoFileFilter;
import com.torbelor.model.util.ImageFileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;
import rx.functions.Func0;

/**
 * 将操作应用到文件上
 */
public class FileTarget implements ITarget<BuguaFile> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Source file the target was built from; only the constructor and reset read it.
     */
    private final File file;
    /**
     * 当前编辑的文件
     */
    private BuguaFile current;
    /**
     * 当前编辑文件的帧数
     */
    private int frameCount;
    private final FileManager fileManager;
    private final ISmearPhotoFileFilter filter;

    public FileTarget(File file,
                      FileManager fileManager, ISmearPhotoFileFilter filter) {
        this.file = file;
        this.fileManager = fileManager;
        this.filter = filter;
        // 先创建一个缓存文件
        current = createCacheFile();
        // The starting frame count comes from the filter, given the source file and the freshly
        // created cache file.
        frameCount = filter.countFrames(file, current.getFile());
    }

    @Override
    public Observable<Void> applyCoverBitmap(final Bitmap coverBitmap) {
        return Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                // Decoding happens at subscription time, so it sees whatever current is then, not
                // what it was when applyCoverBitmap was called.
                Bitmap target =
                        BitmapFactory.decodeFile(current.getFile().getAbsolutePath());
                // Scales the cover to the target's width; e.g. a 1080-pixel-wide target and a
                // 540-wide cover give a ratio of 2, applied to both axes from the top-left corner.
                float ratio = (float) target.getWidth() / coverBitmap.getWidth();

                // A Canvas needs a mutable bitmap, hence the ARGB_8888 copy before drawing.
                target = target.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(target);
                Matrix matrix = new Matrix();
                matrix.preScale(ratio, ratio);

                canvas.drawBitmap(coverBitmap, matrix, paint);
                // Saving replaces current and sets the frame count to 1, even if current had
                // several frames.
                saveAsPng(target);
                return Observable.just(null);
            }
        });
    }

    @Override
    public Observable<Void> applyEdit(final Bitmap source, final BuguaPoint origin, final BuguaSize size) {
        return Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                // Width and height are cut so the crop stays inside the source; e.g. a source 800
                // wide, origin x 700 and a requested width of 200 give a width of 100. The origin
                // must lie inside the source, or createBitmap throws.
                int width = Math.min(size.getWidth(), source.getWidth() - origin.getX());
                int height = Math.min(size.getHeight(), source.getHeight() - origin.getY());
                Bitmap result = Bitmap.createBitmap(source, origin.getX(), origin.getY(),
                        width, height);
                saveAsPng(result);

                return Observable.just(null);
            }
        });
    }

    @Override
    public Observable<Void> applyFacePaste(final Bitmap faceBitmap, final IPastePicBoard board) {
        return Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                // The face is drawn the same way as a cover bitmap, then drawPastePics draws the
                // board on top and does the single save.
                Bitmap target = BitmapFactory.decodeFile(current.getFile().getAbsolutePath());
                float ratio = (float) target.getWidth() / faceBitmap.getWidth();

                target = target.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(target);
                Matrix matrix = new Matrix();
                matrix.preScale(ratio, ratio);

                canvas.drawBitmap(faceBitmap, matrix, paint);

                drawPastePics(target, board);
                return Observable.just(null);
            }
        });
    }

    @Override
    public Observable<Void> applyPasteBoard(final IPastePicBoard board) {
        return Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                // The local copy shadows the field, so the field is not changed here. E.g. a
                // current with 1 frame and pics with 2 and 3 frames give an LCM of 6, so a 6-frame
                // GIF is built.
                int frameCount = FileTarget.this.frameCount;
                for (IPastePic pic : board.getPastePics())
                    // 合并当前文件与各粘贴图片的帧数
                    frameCount = MathUtil.lcm(frameCount, pic.getFrameCount());

                // When every frame count is 1 the result is one still drawn in a single pass;
                // otherwise each of the LCM frames is rendered.
                if (frameCount == 1) {
                    drawPastePics(
                            BitmapFactory.decodeFile(current.getFile().getAbsolutePath()),
                            board);
                } else {
                    generateGif(frameCount, board);
                }

                return Observable.just(null);
            }
        });
    }

    @Override
    public Observable<BuguaFile> compress() {
        // Emits current unchanged; because just is not deferred, it carries the file that was
        // current at call time, not at subscription.
        return Observable.just(current);
    }

    @Override
    public Observable<BuguaFile> getCurrent() {
        // Same capture rule as compress: the value is taken when getCurrent is called.
        return Observable.just(current);
    }

    @Override
    public Observable<BuguaFile> reset() {
        return Observable.defer(new Func0<Observable<BuguaFile>>() {
            @Override
            public Observable<BuguaFile> call() {
                // 删除先前文件
                current.getFile().delete();

                current = createCacheFile();
                // The frame count is recomputed by the filter, as in the constructor.
                frameCount = filter.countFrames(file, current.getFile());
                return Observable.just(current);
            }
        });
    }

    /**
     * Each call asks the file manager for a new file in the cache directory; this target deletes
     * it once it stops being current.
     */
    private BuguaFile createCacheFile() {
        return fileManager.createFile(BuguaFileDesc.newBuilder()
                .setFileType(FileType.JPEG)
                .setFileSource(FileSource.SMEAR_PHOTO)
                .setFileDir(FileDir.CACHE)
                .build());
    }

    @Override
    public Observable<Void> setCurrent(final BuguaFile newCurrent) {
        return Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                // 删除之前的缓存
                current.getFile().delete();
                // newCurrent becomes owned by this target: the next edit, setCurrent or reset
                // deletes it.
                current = newCurrent;

                // A GIF is decoded only to read its frame count, then the decoder is released.
                if (ImageFileUtil.isGif(current.getFile())) {
                    GifUtil gifUtil = new GifUtil();
                    gifUtil.decode(current.getFile().getAbsolutePath());
                    frameCount = gifUtil.getFrameCount();
                    gifUtil.finish();
                } else {
                    frameCount = 1;
                }
                return Observable.just(null);
            }
        });
    }

    /**
     * Draws frame 0 of each pic onto a copy of target in list order, so later pics cover earlier
     * ones, then saves the result as the new current. The board's canvas size must be set.
     */
    private void drawPastePics(Bitmap target, IPastePicBoard pastePicBoard) {
        int canvasWidth = pastePicBoard.getCanvasSize().getWidth();
        // Maps board coordinates to bitmap pixels; e.g. a 1080-wide bitmap and a 360-wide canvas
        // give 3, so a pic centred at (100, 50) lands at (300, 150).
        float ratio = (float) target.getWidth() / canvasWidth;

        target = target.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(target);

        Matrix matrix = new Matrix();
        for (IPastePic pastePic : pastePicBoard.getPastePics()) {
            float scale = ratio * pastePic.getScale();
            Bitmap bitmap = pastePic.getFrame(0);
            matrix.reset();

            BuguaPoint center = pastePic.getCenter();
            // The pre-operations act on points before the translation, so each pic is scaled
            // (mirrored horizontally when flipped) about its own centre, then rotated about that
            // centre, then moved so its centre sits at the mapped point.
            matrix.postTranslate(ratio * center.getX() - bitmap.getWidth() / 2,
                    ratio * center.getY() - bitmap.getHeight() / 2);
            matrix.preRotate(pastePic.getRotation(),
                    bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            matrix.preScale(pastePic.isFlipped() ? -scale : scale, scale,
                    bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        saveAsPng(target);
    }

    /**
     * 生成一个静态的png图片
     *
     * @param bitmap 源bitmap
     */
    private void saveAsPng(Bitmap bitmap) {
        // 先创建一个缓存文件
        BuguaFile outputFile = createCacheFile();

        // An open failure is logged and thrown, so current and the frame count stay as they were.
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFile.getFile());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (FileNotFoundException e) {
            Logger.e(e, "generatePngFile");
            throw new RuntimeException(e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                // Close failures are only printed, and the swap below still happens.
                e.printStackTrace();
            }
        }

        // 删除之前的缓存
        current.getFile().delete();
        // The old file is deleted only after the new one has been written.
        current = outputFile;
        // PNG output always has a single frame.
        frameCount = 1;
    }

    /**
     * 生成gif图片
     *
     * @param frameCount 帧数
     * @param pastePicBoard 要贴的图片
     */
    private void generateGif(int frameCount, IPastePicBoard pastePicBoard) {
        // 创建gif输出文件
        BuguaFile file =
                fileManager.createFile(BuguaFileDesc.newBuilder()
                        .setFileType(FileType.GIF)
                        .setFileSource(FileSource.SMEAR_PHOTO)
                        .setFileDir(FileDir.SD_CARD)
                        .build());

        // Animated input is decoded frame by frame; still input is decoded once and reused as the
        // base of every frame. The GIF output goes to the SD card directory, not the cache.
        boolean isAnimated = ImageFileUtil.isGif(current.getFile());
        GifUtil gifUtil = new GifUtil();
        Bitmap bitmap = null;

        if (isAnimated) {
            // 如果是gif，解码
            gifUtil.decode(current.getFile().getAbsolutePath());
        } else {
            // 否则得到首图
            bitmap = BitmapFactory.decodeFile(current.getFile().getAbsolutePath());
        }
        // Sized by the frameCount argument, which applyPasteBoard already made the LCM of all
        // counts, so the recomputation below yields the same number.
        Bitmap[] bitmaps = new Bitmap[frameCount];

        // 计算实际需要生成的帧数
        int actualFrameCount = frameCount;
        for (IPastePic pastePic : pastePicBoard.getPastePics())
            actualFrameCount = MathUtil.lcm(actualFrameCount, pastePic.getFrameCount());

        int canvasWidth = pastePicBoard.getCanvasSize().getWidth();

        for (int i = 0; i < actualFrameCount; i++) {
            Logger.t("FileTarget").d("生成第%d帧", i);

            // 如果非gif，那么每帧都相同
            if (isAnimated) {
                // Base frames wrap over the source's frames; e.g. 2 source frames and 6 output
                // frames use base frames 0, 1, 0, 1, 0, 1.
                bitmap = gifUtil.getFrame(i % this.frameCount);
            }

            // 创建用于绘制的bitmap
            bitmaps[i] =
                    Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            float ratio = (float) bitmap.getWidth() / canvasWidth;
            Canvas canvas = new Canvas(bitmaps[i]);

            canvas.drawBitmap(bitmap, 0, 0, paint);

            Matrix matrix = new Matrix();
            for (IPastePic pastePic : pastePicBoard.getPastePics()) {
                float scale = ratio * pastePic.getScale();
                // Pic frame i is passed as is; ImagePastePic wraps the index over its own frame
                // count.
                Bitmap pasteBitmap = pastePic.getFrame(i);
                matrix.reset();

                BuguaPoint center = pastePic.getCenter();
                matrix.postTranslate(ratio * center.getX() - pasteBitmap.getWidth() / 2,
                        ratio * center.getY() - pasteBitmap.getHeight() / 2);
                matrix.preRotate(pastePic.getRotation(),
                        pasteBitmap.getWidth() / 2, pasteBitmap.getHeight() / 2);
                matrix.preScale(pastePic.isFlipped() ? -scale : scale, scale,
                        pasteBitmap.getWidth() / 2, pasteBitmap.getHeight() / 2);
                canvas.drawBitmap(pasteBitmap, matrix, paint);
            }
        }

        // The same GifUtil that decoded the source now encodes, which is why every frame is
        // rendered before start.
        gifUtil.start(file.getFile().getAbsolutePath());
        for (int i = 0; i < frameCount; i++) {
            bitmap = bitmaps[i];
            // Frames from an animated source use addFrame without a delay argument, while frames
            // from a still source are given 100.
            if (isAnimated) {
                gifUtil.addFrame(bitmap);
            } else {
                gifUtil.addFrame(bitmap, 100);
            }
        }
        gifUtil.finish();

        // 删除之前的缓存
        current.getFile().delete();
        current = file;
        // Unlike saveAsPng, the count becomes the number of output frames.
        this.frameCount = actualFrameCount;
    }
}
