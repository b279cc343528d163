/*
 * Presenter for adding a text layer to a template image. The constructor takes the first template
 * item of type 1, its style and its first position, and reads the source image's pixel dimensions
 * without decoding pixels. adjustSize fits the image into the available area, stores the fit ratio
 * in scale, and scales the item's box and offset by it before handing them to the view. save
 * divides the view's bitmap by that same ratio so the generator gets it at source resolution, so
 * adjustSize must have run before save.
 */
package com.torbelor.model.template;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.buguabase.util.MathUtil;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.template.model.ItemPosition;
import com.torbelor.model.template.model.ItemStyle;
import com.torbelor.model.template.model.Template;
import com.torbelor.model.template.model.TemplateItem;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.model.util.SizeUtil;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddTextPresenter extends BasePresenter<AddTextContract.View> implements AddTextContract.Presenter {
    @NonNull
    private final BuguaFile sourceFile;
    @NonNull
    private final ITemplateLocalGenerator generator;
    @NonNull
    private final Template template;
    @Nullable
    private TemplateItem templateItem;
    @Nullable
    private ItemStyle itemStyle;
    @Nullable
    private ItemPosition itemPosition;
    private AddTextContract.View view;
    private final BuguaSize imageSize;
    private float scale;

    /**
     * A missing type-1 item or style is only logged, so the fields stay null; isInPosition then
     * accepts every value and adjustSize returns 0x0 without touching the view.
     */
    @Inject
    public AddTextPresenter(@NonNull BuguaFile file,
                            @NonNull Template template, @NonNull ITemplateLocalGenerator generator) {
        this.sourceFile = file;
        this.template = template;
        this.generator = generator;

        try {
            templateItem = findTextItem();
            itemStyle = loadItemStyle();
        } catch (TemplateDataErrorException e) {
            Logger.t("AddTextPresenter").e(e, "");
        }

        if (null != templateItem && templateItem.getPositions().size() > 0) {
            itemPosition = templateItem.getPositions().get(0);
        }

        File sourceFile = file.getFile();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled, so imageSize holds the
        // source size in pixels at no memory cost.
        options.inJustDecodeBounds = true;
        ImageFileUtil.decodeFile(sourceFile.getAbsolutePath(), options);

        imageSize = new BuguaSize(options.outWidth, options.outHeight);
    }

    public class TemplateDataErrorException extends Exception {
    }

    // 找到需要特效渲染的元素
    private TemplateItem findTextItem() throws TemplateDataErrorException {
        for (TemplateItem item : template.getItems()) {
            if (item.getType() == 1) {
                templateItem = item;
                return item;
            }
        }

        throw new TemplateDataErrorException();
    }

    @NonNull
    private ItemStyle loadItemStyle() throws TemplateDataErrorException {
        ItemStyle style = templateItem != null ? templateItem.getStyle() : null;
        if (style == null) {
            throw new TemplateDataErrorException();
        }

        return style;
    }

    /**
     * The style's border color string becomes the layer background; with no style or an empty
     * string it falls back to transparent.
     */
    private int getBackgroundColor() {
        return itemStyle == null || TextUtils.isEmpty(itemStyle.getBorderColor())
                ? Color.TRANSPARENT
                : MathUtil.parseColor(itemStyle.getBorderColor());
    }

    private int getTextColor() {
        return itemStyle == null || TextUtils.isEmpty(itemStyle.getTextColor())
                ? Color.WHITE
                : MathUtil.parseColor(itemStyle.getTextColor());
    }

    /**
     * Half-open range: with start 0 and end 10, 9 passes and 10 fails; with no position every
     * value passes.
     */
    @Override
    public boolean isInPosition(int outputSize) {
        return null == itemPosition
                || outputSize >= itemPosition.getStart() && outputSize < itemPosition.getEnd();
    }

    @Override
    public void start() {
        view.showImageFile(sourceFile.getFile());
    }

    @Override
    public void save() {
        Bitmap bitmap = view.getBitmap();
        if (null == bitmap) {
            view.showResultFile(sourceFile);
        } else {
            view.showLoading(false);
            // Undoes the display scaling: a 4000px wide source shown 1000px wide gives scale 0.25,
            // so a 1000px bitmap becomes 4000px.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale), true);
            Observable<BuguaFile> fileObservable = generator.generate(template,
                    sourceFile.getFile(), bitmap);

            // Generation runs on an io thread and results come back on the main thread, where the
            // view is touched; both outcomes hide the loading indicator.
            addSubscription(fileObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BuguaFile>() {
                        @Override
                        public void call(BuguaFile buguaFile) {
                            view.hideLoading();
                            view.showResultFile(buguaFile);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            view.hideLoading();
                            view.showError(throwable);
                        }
                    })
            );
        }
    }

    @Override
    public BuguaSize adjustSize(BuguaSize maxSize, boolean force) {
        if (itemPosition != null && itemStyle != null) {
            // Shadows the field: this is the fitted size, while this.imageSize stays the source
            // size.
            BuguaSize imageSize = SizeUtil.scaleToFit(this.imageSize, maxSize);
            // Width ratio, applied to both axes below; e.g. 1080 / 4320 = 0.25.
            this.scale = (float) imageSize.getWidth() / this.imageSize.getWidth();
            // Template box values are in source pixels, so a width of 800 becomes 200 at scale
            // 0.25; casts truncate.
            BuguaSize textSize = new BuguaSize(
                    (int) (itemPosition.getW() * scale),
                    (int) (itemPosition.getH() * scale));
            BuguaPoint textPoint = new BuguaPoint(
                    (int) (itemPosition.getX() * scale),
                    (int) (itemPosition.getY() * scale));
            String content = itemStyle.getText();

            view.showTextLayout(imageSize, textSize, textPoint, content, getTextColor(),
                    getBackgroundColor(), itemPosition.getAngle(), force);
            return imageSize;
        } else {
            return new BuguaSize(0, 0);
        }
    }

    @Override
    public void attachView(AddTextContract.View view) {
        this.view = view;
    }
}
