/*
 * Keeps an edited image as a BitmapCache of one or more frames, decoded lazily from the BuguaFile
 * held by the wrapped file target, and applies cover, crop, face-paste and sticker-board edits to
 * it. Every operation first goes through ensureCache, which decodes once and then reuses the
 * bitmapCache field, and each edit replaces that field with a new cache. compress writes the
 * current cache out as a JPEG or a GIF, so edits should complete before it runs. reset decodes the
 * file again from the file target's reset result, and setCurrent swaps in a given cache directly.
 */
package com.torbelor.model.ps;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.ImageView;

import com.bugua.fight.gif.GifUtil;
import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.util.MathUtil;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.model.util.ImageFileUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class BitmapCacheFileTarget implements ITarget<BitmapCacheFileTarget.BitmapCache>, Serializable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ITarget<BuguaFile> fileTarget;
    private final FileManager fileManager;
    private BitmapCache bitmapCache;

    @Inject
    public BitmapCacheFileTarget(ITarget<BuguaFile> fileTarget, FileManager fileManager) {
        this.fileTarget = fileTarget;
        this.fileManager = fileManager;
    }

    /**
     * Returns the stored cache at once when there is one; otherwise it decodes the file target's
     * current file and stores the result, so later calls don't decode again.
     */
    private Observable<BitmapCache> ensureCache() {
        if (bitmapCache != null) {
            return Observable.just(bitmapCache);
        }

        return fileTarget.getCurrent()
                .map(new Func1<BuguaFile, BitmapCache>() {
                    @Override
                    public BitmapCache call(BuguaFile buguaFile) {
                        bitmapCache = decodeCache(buguaFile);

                        return bitmapCache;
                    }
                });
    }

    @Override
    public Observable<Void> applyCoverBitmap(final Bitmap coverBitmap) {
        // Draws the cover over the existing first frame in place, scaled so its width matches the
        // frame; for example a 1000 px frame and a 250 px cover give scale 4. The resulting cache
        // holds only that first frame, so any other GIF frames are dropped.
        return ensureCache().map(new Func1<BitmapCache, Void>() {
            @Override
            public Void call(BitmapCache bitmapCache1) {
                Bitmap first = bitmapCache1.getFirstFrame();

                float scale = ((float) first.getWidth()) / coverBitmap.getWidth();
                Canvas canvas = new Canvas(first);
                Matrix matrix = new Matrix();
                matrix.preScale(scale, scale);
                canvas.drawBitmap(coverBitmap, matrix, paint);

                Bitmap invisible = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                invisible.eraseColor(0);
                canvas.drawBitmap(invisible, 0, 0, paint);

                bitmapCache = new BitmapCache(new Bitmap[]{first});

                return null;
            }
        });
    }

    @Override
    public Observable<Void> applyEdit(final Bitmap bitmap, final BuguaPoint pos, final BuguaSize size) {
        return ensureCache().map(new Func1<BitmapCache, Void>() {
            @Override
            public Void call(BitmapCache bitmapCache1) {
                // Width and height are clipped so the crop stays inside the bitmap: with a bitmap
                // 100 wide, x at 30 and a requested width of 80, w = min(80, 70) = 70. The crop is
                // taken from the bitmap passed in, not from the cached frames.
                int w = Math.min(size.getWidth(), bitmap.getWidth() - pos.getX());
                int h = Math.min(size.getHeight(), bitmap.getHeight() - pos.getY());

                Bitmap cropped = Bitmap.createBitmap(bitmap, pos.getX(), pos.getY(), w, h);
                bitmapCache = new BitmapCache(new Bitmap[]{cropped});

                return null;
            }
        });
    }

    @Override
    public Observable<Void> applyFacePaste(final Bitmap face, final IPastePicBoard pastePicBoard) {

        return ensureCache()
                .map(new Func1<BitmapCache, Void>() {
                    @Override
                    public Void call(BitmapCache cache) {
                        Bitmap first = cache.getFirstFrame();
                        // magnify maps face and sticker coordinates onto the frame: a 1000 px
                        // frame and a 500 px face give 2, so a sticker centred at (100, 50) lands
                        // at (200, 100).
                        float magnify = ((float) first.getWidth()) / face.getWidth();

                        Canvas canvas = new Canvas(first);
                        Matrix m = new Matrix();
                        m.preScale(magnify, magnify);
                        canvas.drawBitmap(face, m, paint);

                        for (IPastePic pastePic : pastePicBoard.getPastePics()) {
                            float scaleX = pastePic.getScale() * magnify;
                            Bitmap bitmap = pastePic.getFrame(0);
                            m.reset();
                            BuguaPoint center = pastePic.getCenter();
                            // The pre operations run before the post translate: the sticker is
                            // first scaled, and mirrored when flipped, about its own centre, then
                            // rotated about that centre, and finally moved so its centre sits on
                            // the scaled point.
                            m.postTranslate(center.getX() * magnify - bitmap.getWidth() / 2, center.getY() * magnify - bitmap.getHeight() / 2);
                            m.preRotate(pastePic.getRotation(), bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                            m.preScale(scaleX * (pastePic.isFlipped() ? -1 : 1), scaleX, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                            canvas.drawBitmap(bitmap, m, paint);
                        }

                        Bitmap invisible = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                        invisible.eraseColor(0);
                        canvas.drawBitmap(invisible, 0, 0, paint);

                        bitmapCache = new BitmapCache(new Bitmap[]{first});

                        return null;
                    }
                });


    }

    @Override
    public Observable<Void> applyPasteBoard(final IPastePicBoard pasteBoard) {
        return ensureCache()
                .map(new Func1<BitmapCache, Void>() {
                    @Override
                    public Void call(BitmapCache bitmapCache) {
                        // The output frame count is the least common multiple of the background
                        // and sticker frame counts, so every loop lines up: 4 background frames
                        // and a 6-frame sticker give 12 frames. getFrame wraps its index for this.
                        int frameCount = bitmapCache.getFrameCount();
                        for (IPastePic pastePic : pasteBoard.getPastePics()) {
                            frameCount = MathUtil.lcm(frameCount, pastePic.getFrameCount());
                        }

                        Bitmap[] frames = new Bitmap[frameCount];

                        // Any running animation built from the old frames is stopped before they
                        // are copied and replaced.
                        bitmapCache.stopAnimation();

                        for (int i = 0; i < frameCount; ++i) {
                            // Each output frame is a mutable ARGB_8888 copy, so drawing stickers
                            // leaves the source frames untouched, even when the modulo index
                            // returns the same source frame more than once.
                            Bitmap bg = bitmapCache.getFrame(i).copy(Bitmap.Config.ARGB_8888, true);
                            // When the board has no canvas size, 500x500 is stored on the board
                            // itself, so later calls see it too.
                            if (pasteBoard.getCanvasSize() == null) {
                                pasteBoard.setCanvasSize(new BuguaSize(500, 500));
                            }
                            int expectWidth = pasteBoard.getCanvasSize().getWidth();
                            // scale converts board coordinates to bitmap pixels; a 1000 px frame
                            // on a 500 px board gives 2.
                            float scale = ((float) bg.getWidth()) / expectWidth;
                            Canvas canvas = new Canvas(bg);
                            Matrix m = new Matrix();

                            for (IPastePic pastePic : pasteBoard.getPastePics()) {
                                float scaleX = pastePic.getScale() * scale;
                                Bitmap bitmap = pastePic.getFrame(i);
                                m.reset();
                                BuguaPoint center = pastePic.getCenter();
                                m.postTranslate(center.getX() * scale - bitmap.getWidth() / 2, center.getY() * scale - bitmap.getHeight() / 2);
                                m.preRotate(pastePic.getRotation(), bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                                m.preScale(scaleX * (pastePic.isFlipped() ? -1 : 1), scaleX, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                                canvas.drawBitmap(bitmap, m, paint);
                            }

                            frames[i] = bg;
                        }

                        // The qualified name is needed because the parameter bitmapCache shadows
                        // the field.
                        BitmapCacheFileTarget.this.bitmapCache = new BitmapCache(frames);

                        return null;
                    }
                });
}

    @Override
    public Observable<BuguaFile> compress() {
        return ensureCache()
                .map(new Func1<BitmapCache, BuguaFile>() {
                    @Override
                    public BuguaFile call(BitmapCache bitmapCache) {
                        // A single frame becomes a quality-100 JPEG in the cache directory, and
                        // more than one frame becomes a GIF.
                        if (bitmapCache.getFrameCount() == 1) {
                            Bitmap bitmap = bitmapCache.getFirstFrame();
                            BuguaFile buguaFile = fileManager.createFile(BuguaFileDesc.newBuilder()
                                    .setFileType(FileType.JPEG)
                                    .setFileSource(FileSource.SMEAR_PHOTO)
                                    .setFileDir(FileDir.CACHE)
                                    .build());
                            Log.e("asd", "call: " + buguaFile.getFile().getPath());

                            OutputStream output = null;
                            try {
                                output = new FileOutputStream(buguaFile.getFile());
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

                            } catch (FileNotFoundException e) {
                                Logger.e(e, "generatePngFile");
                                throw new IllegalStateException(e);
                            } finally {
                                if (output != null) {
                                    try {
                                        output.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            return buguaFile;
                        }


                        BuguaFile buguaFile = fileManager.createFile(BuguaFileDesc.newBuilder()
                                .setFileType(FileType.GIF)
                                .setFileSource(FileSource.SMEAR_PHOTO)
                                .setFileDir(FileDir.CACHE)
                                .build());

                        GifUtil gifUtil = new GifUtil();
                        // The GIF size is taken from the first frame, so every frame is expected
                        // to have those dimensions.
                        gifUtil.start(bitmapCache.getFirstFrame().getWidth(), bitmapCache.getFirstFrame().getHeight(), buguaFile.getFile().getAbsolutePath());

                        for (int i = 0; i < bitmapCache.getFrameCount(); ++i) {
                            // Each frame is added with a delay of 100, the same per-frame value
                            // display uses for its animation.
                            gifUtil.addFrame(bitmapCache.getFrame(i), 100);
                        }

                        gifUtil.finish();

                        return buguaFile;
                    }
                });
    }

    @Override
    public Observable<BitmapCache> getCurrent() {
        return ensureCache();
    }

    @Override
    public Observable<BitmapCache> reset() {
        // Decodes again from whatever file the wrapped target's reset emits, so every edit held in
        // the cache is discarded.
        return fileTarget.reset()
                .map(new Func1<BuguaFile, BitmapCache>() {
                    @Override
                    public BitmapCache call(BuguaFile buguaFile) {
                        bitmapCache = decodeCache(buguaFile);

                        return bitmapCache;
                    }
                });
    }

    @Override
    public Observable<Void> setCurrent(BitmapCache bitmapCache) {
        this.bitmapCache = bitmapCache;

        // Completes with a single null item once the cache has been replaced, which happens right
        // away, before anyone subscribes.
        return Observable.just(null);
    }

    /**
     * GIF files are decoded into all their frames; any other image becomes one frame.
     */
    private BitmapCache decodeCache(BuguaFile buguaFile) {
        Bitmap[] bitmaps;
        if (ImageFileUtil.isGif(buguaFile.getFile())) {
            GifUtil gifUtil = new GifUtil();
            gifUtil.decode(buguaFile.getFile().getAbsolutePath());
            bitmaps = new Bitmap[gifUtil.getFrameCount()];
            for (int i = 0; i < bitmaps.length; ++i) {
                Bitmap frame = gifUtil.getFrame(i);
                bitmaps[i] = frame;
            }
            return new BitmapCache(bitmaps);
        }

        Bitmap bitmap = BitmapFactory.decodeFile(buguaFile.getFile().getAbsolutePath())
                .copy(Bitmap.Config.ARGB_8888, true);
        return new BitmapCache(new Bitmap[]{bitmap});
    }

    /**
     * Holds a fixed frame array and, while it is shown, one AnimationDrawable built from those
     * frames. The frame array must not be empty, since getFirstFrame and getFrame index into it.
     */
    public static class BitmapCache {
        private final Bitmap[] frames;
        private AnimationDrawable animation;

        public BitmapCache(Bitmap[] frames) {
            this.frames = frames;
        }

        public int getFrameCount() {
            return frames.length;
        }

        public Bitmap getFirstFrame() {
            return frames[0];
        }

        /**
         * Clearing the reference makes the next display build and start a new animation.
         */
        public void stopAnimation() {
            if (animation != null && animation.isRunning()) {
                animation.stop();
                animation = null;
            }
        }

        public Bitmap getFrame(int i) {
            // The index wraps with modulo, so with 3 frames getFrame(7) returns frame 1; this lets
            // longer sequences cycle shorter ones.
            return frames[i % frames.length];
        }

        public void display(ImageView imageView) {
            // Several frames play as a looping animation at 100 ms per frame, built only on the
            // first display and reused after that; a single frame is shown as a plain bitmap.
            if (frames.length > 1) {
                if (animation == null) {
                    animation = new AnimationDrawable();

                    for (Bitmap frame : frames) {
                        BitmapDrawable drawable = new BitmapDrawable(frame);
                        animation.addFrame(drawable, 100);
                    }

                    animation.setOneShot(false);
                    animation.start();
                }

                imageView.setImageDrawable(animation);
            } else {
                imageView.setImageBitmap(getFirstFrame());
            }
        }

        /**
         * A data-binding adapter for the bitmapCache attribute on an ImageView; it has no null
         * check on the cache.
         */
        @BindingAdapter("bitmapCache")
        public static void bindCache(ImageView imageView, BitmapCache bitmapCache) {
            bitmapCache.display(imageView);
        }
    }
}
