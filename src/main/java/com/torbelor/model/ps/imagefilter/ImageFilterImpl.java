/*
 * Applies one of three image filters to every frame of a BitmapCache and emits the result as a new
 * BitmapCache through an RxJava Observable. filter does no work until subscription. At that point
 * it stops the source's animation and runs applyFilter on each frame in index order, and
 * applyFilter dispatches on ImageFilterType to BitmapFilter operations. The TIME_FLIES path also
 * overlays a cover image from the app assets. loadCoverBitmap keeps the last decoded cover and its
 * size in instance fields, so frames of equal size share one decode.
 */
package com.torbelor.model.ps.imagefilter;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget.BitmapCache;
import com.torbelor.model.ps.BuguaSize;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;

public class ImageFilterImpl implements IImageFilter<BitmapCache> {
    private final Application application;
    private final BitmapFilter bitmapFilter;
    /**
     * A cache with a single entry, shared across all filter calls: the scaled cover and the size
     * it was scaled to. A request for another size replaces both.
     */
    private Bitmap coverBitmap;
    private BuguaSize lastSize;

    @Inject
    public ImageFilterImpl(Application application, BitmapFilter bitmapFilter,
                           FileManager fileManager) {
        this.application = application;
        this.bitmapFilter = bitmapFilter;
    }

    @Override
    public Observable<BitmapCache> filter(final BitmapCache orignalBitmap,
                                          final ImageFilterType imageFilterType) {
        // Observable.defer runs this body again for each subscriber, so frames are read and
        // filtered at subscription time, not when filter is called.
        return Observable.defer(new Func0<Observable<BitmapCache>>() {
            @Override
            public Observable<BitmapCache> call() {
                // There is one output slot per source frame. A cache with zero frames yields an
                // empty array and so an empty BitmapCache.
                Bitmap[] bitmaps = new Bitmap[orignalBitmap.getFrameCount()];

                orignalBitmap.stopAnimation();
                for (int i = 0; i < orignalBitmap.getFrameCount(); i++) {
                    Bitmap orignalBitmap1 = orignalBitmap.getFrame(i);
                    bitmaps[i] = applyFilter(orignalBitmap1, imageFilterType);
                }

                return Observable.just(new BitmapCache(bitmaps));
            }
        });
    }

    private Bitmap applyFilter(Bitmap bitmap, ImageFilterType imageFilterType) {
        switch (imageFilterType) {
            case THREE_D:
                return bitmapFilter.makeThreeD(bitmap);
            case TIME_FLIES: {
                // The saturation factor is 0.2f. The bitmap returned by saturate, not the input
                // frame, is the one overlaid and returned.
                Bitmap desaturated = bitmapFilter.saturate(bitmap, 0.2f);
                // The cover is sized from the input frame's width and height, not from the
                // desaturated copy.
                BuguaSize size = new BuguaSize(bitmap.getWidth(), bitmap.getHeight());
                bitmapFilter.overlay(desaturated, loadCoverBitmap(size));
                return desaturated;
            }
            case GREEN_MULTIPLY: {
                Bitmap desaturated = bitmapFilter.saturate(bitmap, 0.2f);
                // An opaque tint (alpha 0xff) is applied in place to the desaturated copy.
                bitmapFilter.tint(desaturated, Color.argb(0xff, 0xe5, 0xff, 0xe0));
                return desaturated;
            }
            default:
                // Reached only for an ImageFilterType constant with no case above. Because it is
                // thrown inside defer, it reaches subscribers as an onError rather than escaping
                // filter.
                throw new IllegalStateException("Unknown ImageFilterType.");
        }
    }

    /**
     * Loads the time flies cover scaled to the given size, reusing it while the size stays the same.
     */
    private Bitmap loadCoverBitmap(BuguaSize size) {
        // A cache hit needs both a decoded cover and an equal size. For example, two 640x480
        // frames in a row decode the asset once, and a 320x240 frame after them reloads and
        // rescales it.
        if (coverBitmap != null && size.equals(lastSize)) {
            return coverBitmap;
        }

        lastSize = size;

        InputStream is = null;

        try {
            is = application.getAssets().open("time_flies_cover.png");
            coverBitmap = BitmapFactory.decodeStream(is);
            // The decoded asset is rescaled to exactly the frame's width and height, with
            // filtering enabled by the true flag.
            coverBitmap = Bitmap.createScaledBitmap(coverBitmap, size.getWidth(), size.getHeight(), true);
        } catch (IOException e) {
            // On IOException the stack trace is printed and the method goes on to return whatever
            // coverBitmap currently holds, rather than throwing.
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not decoding succeeded. A failure while closing is
            // only printed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return coverBitmap;
    }
}
