/*
 * A paste pic drawn from an image file that may be a GIF. The frame count and frames come from a
 * GifUtil that is decoded on first need and then kept. A still file counts as one frame and is
 * decoded again on each getFrame call. The size is read from the file header only.
 */
package com.torbelor.model.ps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bugua.fight.gif.GifUtil;
import com.torbelor.model.util.ImageFileUtil;

import java.io.File;

/**
 * 粘贴到图片画板上的图片，图片可以是gif
 */
public class ImagePastePic extends PastePic implements IImagePastePic {
    private final File file;
    /**
     * Null until a GIF is first asked for its count or a frame.
     */
    private GifUtil gifUtil;
    private boolean flipped = false;

    public ImagePastePic(IPastePicBoard board, File file) {
        super(board);
        this.file = file;
    }

    // 首次使用时才解码gif
    private void initGifUtil() {
        if (gifUtil == null) {
            gifUtil = new GifUtil();
            gifUtil.decode(file.getAbsolutePath());
        }
    }

    @Override
    public int getFrameCount() {
        if (ImageFileUtil.isGif(file)) {
            initGifUtil();
            return gifUtil.getFrameCount();
        } else {
            // 非gif文件的帧数为1
            return 1;
        }
    }

    @Override
    public Bitmap getFrame(int i) {
        if (ImageFileUtil.isGif(file)) {
            initGifUtil();

            // 如果是gif直接返回gif的帧
            return gifUtil.getFrame(i % gifUtil.getFrameCount());
        } else {
            // 否则解码整张图片
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
    }

    @Override
    public void flip() {
        flipped = !flipped;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public boolean isFlipped() {
        return flipped;
    }

    @Override
    protected BuguaSize decodeSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the width and height are filled in and no pixels are
        // allocated.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        return new BuguaSize(options.outWidth, options.outHeight);
    }

    @Override
    public boolean isImage() {
        return true;
    }

    @Override
    public boolean isScalable() {
        return true;
    }
}
