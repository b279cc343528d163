/*
 * Builds text and image paste pics. Image pics start scaled to fit a square default size read from
 * a dimension resource.
 */
package com.torbelor.model.ps;

import android.app.Application;
import android.graphics.BitmapFactory;

import com.torbelor.model.R;
import com.torbelor.model.util.SizeUtil;

import java.io.File;

import javax.inject.Inject;

public class PastePicFactory {
    private final Application application;
    private final BuguaSize defaultSize;

    @Inject
    public PastePicFactory(Application application) {
        this.application = application;
        int l = application.getResources().getDimensionPixelSize(R.dimen.paste_default_size);
        defaultSize = new BuguaSize(l, l);
    }

    public ITextPastePic createTextPic(IPastePicBoard board, int width, int height,
                                       boolean showBorder) {
        return new TextPastePic(application, board, width, height, showBorder);
    }

    /**
     * @param board 粘贴图片的画板
     * @param file  图片文件，可以是静态或gif图
     * @return 粘贴后的图片上的IImagePastePic
     */
    public IImagePastePic createImagePic(IPastePicBoard board, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the bounds are decoded, to read the original size without loading pixels.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        BuguaSize originSize = new BuguaSize(options.outWidth, options
                .outHeight);

        // E.g. if scaleToFit returns width 100 for a 400-wide image, the scale is 0.25 and the
        // minimum is 0.0625.
        float scale = (float) SizeUtil.scaleToFit(originSize,
                defaultSize).getWidth() / originSize.getWidth();
        ImagePastePic pastePic =
                new ImagePastePic(board, file);
        // The minimum is set before setScale because setScale clamps; with the default minimum of
        // 0.25, a fit scale of 0.1 would be raised to 0.25.
        pastePic.setMinScale(0.25f * scale);
        pastePic.setScale(scale);

        return pastePic;
    }
}
