/*
 * Prepares a picked image file for editing by writing a processed copy to the target file.
 * countFrames always writes the target first through apply, then inspects the written file rather
 * than the source. It decodes the file as a GIF only when it is one.
 */
package com.torbelor.model.ps.photofilter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bugua.fight.gif.GifUtil;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.model.util.SizeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;

/**
 * gif 原样复制；其他图片按最大边长缩小后存为 jpeg
 */
public class SmearPhotoFileFilterImpl implements ISmearPhotoFileFilter {
    /**
     * 编辑图片的最大边长
     */
    private static final int MAX_LENGTH = 1080;

    @Inject
    public SmearPhotoFileFilterImpl() {
    }

    @Override
    public int countFrames(File source, File target) {
        apply(source, target);
        if (!ImageFileUtil.isGif(target)) {
            return 1;
        }
        GifUtil gifUtil = new GifUtil();
        gifUtil.decode(target.getAbsolutePath());
        // A GIF whose decoder reports zero frames still counts as one frame.
        return Math.max(1, gifUtil.getFrameCount());
    }

    @Override
    public void apply(File source, File target) {
        try {
            if (ImageFileUtil.isGif(source)) {
                FileManager.copyFile(source, target);
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, and Android returns no bitmap in this
            // mode, so no pixel memory is used.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            options.inSampleSize = SizeUtil.calculateInSampleSize(options, MAX_LENGTH, MAX_LENGTH);
            // This must be reset, or the second decode would also return null.
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                // Input that cannot be decoded throws before the target file is opened.
                throw new IllegalArgumentException("Cannot decode " + source);
            }
            OutputStream output = new FileOutputStream(target);
            try {
                // Quality 100 keeps re-encoding loss as small as possible. JPEG has no alpha
                // channel, so transparency is not kept.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            } finally {
                output.close();
            }
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, so the interface methods declare no exceptions.
            throw new IllegalStateException(e);
        }
    }
}
