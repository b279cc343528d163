/*
 * Concrete renderer that distinguishes text pictures from image pictures. Text is drawn into a
 * bitmap, with a prompt shown when the text is empty, and images are loaded from their file
 * through Fresco with mirroring applied. It also picks the border drawable and the padding by
 * picture type.
 */
package com.torbelor.psmaster.smearphoto.render;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.IImagePastePic;
import com.torbelor.model.ps.IPastePic;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.ps.ITextPastePic;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.view.MirrorSimpleDraweeView;

import javax.inject.Inject;

public class PasteViewRender extends PastePicBaseRender {
    @Inject
    public PasteViewRender(Application app, IPastePicBoard pastePicBoard, @Nullable IItemClick listener) {
        super(app, pastePicBoard, listener);
    }

    @Override
    protected void bindPicView(IPastePic pastePic, MirrorSimpleDraweeView simpleDraweeView) {
        if (pastePic instanceof ITextPastePic) {
            final Bitmap bitmap = createTextBitmap((ITextPastePic) pastePic);
            simpleDraweeView.setImageBitmap(bitmap);
            final ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
            // A text view is sized to the bitmap's own pixel size.
            params.width = bitmap.getWidth();
            params.height = bitmap.getHeight();
            simpleDraweeView.setLayoutParams(params);
        } else if (pastePic instanceof IImagePastePic) {
            // An image view uses the unscaled model size; zoom is applied later as scaleX and
            // scaleY by updatePicLayout.
            BuguaSize size = pastePic.getSize();

            final ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
            params.width = size.getWidth();
            params.height = size.getHeight();
            simpleDraweeView.setLayoutParams(params);

            IImagePastePic imagePastePic = (IImagePastePic) pastePic;
            // The controller is built only once per view, so later rebinds, for example after
            // mirroring, keep the loaded image.
            if (simpleDraweeView.getController() == null) {
                Uri uri = Uri.fromFile(imagePastePic.getFile());
                AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setOldController(simpleDraweeView.getController());
                AbstractDraweeControllerBuilder uriBuilder = ((PipelineDraweeControllerBuilder) builder).setUri(uri);
                // Animated images start playing as soon as they load.
                uriBuilder.setAutoPlayAnimations(true);
                simpleDraweeView.setController(((PipelineDraweeControllerBuilder) uriBuilder).build());
            }
            // Applied on every bind so that a flip shows without reloading.
            simpleDraweeView.setMirror(pastePic.isFlipped());
        } else {
            // Any picture that is neither text nor image is rejected.
            throw new IllegalStateException("Unknown IPastePic type: " + pastePic.toString());
        }
    }

    @Override
    protected int getBorderResource(IPastePic pastePic) {
        if (pastePic instanceof ITextPastePic) {
            // Text pictures get this border; every other type gets the solid one.
            return R.drawable.paste_pic_border_selected;
        } else {
            return R.drawable.paste_pic_solid_border_selected;
        }
    }

    @Override
    protected int getHorizontalPadding(IPastePic pastePic) {
        if (pastePic instanceof ITextPastePic) {
            // Text pictures use their own horizontal padding; others use the picture padding.
            return app.getResources().getDimensionPixelOffset(R.dimen.paste_text_horizontal_padding);
        }
        return app.getResources().getDimensionPixelOffset(R.dimen.paste_pic_horizontal_padding);
    }

    @Override
    protected int getVerticalPadding(IPastePic pastePic) {
        if (pastePic instanceof ITextPastePic) {
            return app.getResources().getDimensionPixelOffset(R.dimen.paste_text_vertical_padding);
        }
        return app.getResources().getDimensionPixelOffset(R.dimen.paste_pic_horizontal_padding);
    }

    private Bitmap createTextBitmap(ITextPastePic textPastePic) {
        Bitmap bitmap;
        // Null or empty text is drawn as the tap-to-modify prompt at the configured paste size,
        // using the picture's own paint, colors, border and padding.
        if (TextUtils.isEmpty(textPastePic.getText())) {
            Resources resources = app.getResources();
            bitmap = ImageFileUtil.drawText(
                    resources.getDimensionPixelOffset(R.dimen.text_paste_width),
                    resources.getDimensionPixelOffset(R.dimen.text_paste_height),
                    resources.getString(R.string.tap_to_modify_text),
                    textPastePic.getPaint(),
                    textPastePic.getTextBgColor(),
                    textPastePic.isBorder(),
                    textPastePic.getBorderColor(),
                    textPastePic.getPadding(),
                    resources.getDimensionPixelSize(R.dimen.text_paste_max_size))
                    .getBitmap();
            // The model's size is updated to the prompt bitmap so that layout bounds match what is
            // drawn.
            textPastePic.setSize(new BuguaSize(bitmap.getWidth(), bitmap.getHeight()));
        } else {
            // Non-empty text reuses the picture's first frame.
            bitmap = textPastePic.getFrame(0);
        }
        return bitmap;
    }
}
