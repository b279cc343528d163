/*
 * For one sentence, fetches nine random templates one after another, draws the sentence into each
 * template's text box and saves each result as a PNG in a cache subfolder. Each picture goes to
 * the view as soon as it is ready. start and loadOthers both run load, which first cancels any
 * running batch and resets the view to nine cells. Network, decoding and file writing run on the
 * io scheduler, and view calls run on the main thread.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.torbelor.model.network.ApiService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 一句话生成一批表情：每一格向服务器要一个随机模板，把这句话写进模板的文字框，存成 PNG
 */
public class LotsPicOneClickResultPresenter implements LotsPicOneClickResultContract.Presenter {
    /**
     * 每批生成的张数
     */
    private static final int BATCH = 9;

    private final Context context;
    private final LotsPicOneClickResultContract.View view;
    private final String text;
    private final IMakeModeApi api;
    private final File dir;
    private Subscription subscription;
    private int made;

    public LotsPicOneClickResultPresenter(Context context, LotsPicOneClickResultContract.View view, String text) {
        this.context = context.getApplicationContext();
        this.view = view;
        this.text = text;
        this.api = ApiService.getInstance(context).getService(IMakeModeApi.class);
        this.dir = new File(context.getCacheDir(), "lots_pic");
    }

    @Override
    public void start() {
        view.showProgress();
        load();
    }

    @Override
    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onScrolled() {
    }

    /**
     * 换一批：清空格子再生成
     */
    @Override
    public void loadOthers() {
        view.toTop();
        load();
    }

    /**
     * The first batch comes before the preview overlay exists, so only later batches scroll back
     * to the top (which also hides the overlay).
     */
    private void load() {
        // Cancelling first keeps a previous batch from filling cells of the new one after
        // setItemCount resets them.
        destroy();
        view.setItemCount(BATCH);
        dir.mkdirs();
        subscription = Observable.range(0, BATCH)
                .concatMap(new Func1<Integer, Observable<RandomTemplateRjo>>() {
                    @Override
                    public Observable<RandomTemplateRjo> call(Integer i) {
                        return api.getRandomTemplates(text);
                    }
                })
                .map(new Func1<RandomTemplateRjo, LotsPicResultPicModel>() {
                    @Override
                    public LotsPicResultPicModel call(RandomTemplateRjo rjo) {
                        // A failed response, a null list or an empty list becomes an error
                        // carrying the server message, and only the first template of a response
                        // is used. Any error ends the whole batch, so the remaining cells are not
                        // made.
                        if (!rjo.isSuccess() || rjo.getTemplates() == null || rjo.getTemplates().isEmpty()) {
                            throw new IllegalStateException(rjo.getMessage());
                        }
                        try {
                            return make(rjo.getTemplates().get(0));
                        } catch (IOException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LotsPicResultPicModel>() {
                    @Override
                    public void call(LotsPicResultPicModel picModel) {
                        // showContent runs for every picture and on error, so the progress state
                        // set by start ends with the first result.
                        view.showContent();
                        view.updatePic(picModel);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showContent();
                        view.showError(throwable);
                    }
                });
    }

    /**
     * 下载模板图，按模板的文字框和样式写上这句话
     */
    private LotsPicResultPicModel make(MakeModuleRjo.Template template) throws IOException {
        Request request = new Request.Builder().url(template.getImage()).build();
        Bitmap bitmap;
        try (Response response = ApiService.getInstance(context).getHttpClient().newCall(request).execute();
             InputStream in = response.body().byteStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("模板图片无法解码: " + template.getImage());
        }
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        int boxWidth = template.getEndX() - template.getStartX();
        int boxHeight = template.getEndY() - template.getStartY();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        // 字号先按框高，放不下再按框宽缩小
        paint.setTextSize(boxHeight * 0.8f);
        // For a 200×60 box the first size is 48; text that measures 300 wide is scaled to
        // 48×200/300 = 32, and the width > 0 check keeps an empty sentence from dividing by zero.
        float width = paint.measureText(text);
        if (width > boxWidth && width > 0) {
            paint.setTextSize(paint.getTextSize() * boxWidth / width);
        }
        float x = (template.getStartX() + template.getEndX()) / 2f;
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the glyphs; ascent −36 with descent 8 puts the baseline 14 below the box
        // centre.
        float y = (template.getStartY() + template.getEndY()) / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.save();
        // Rotation pivots on the box centre, not on the shifted baseline, and restore undoes it
        // before the bitmap is saved.
        canvas.rotate(template.getTextAngle(), x, (template.getStartY() + template.getEndY()) / 2f);
        // 样式 2、3 先描边
        if (template.getStyle() == 2 || template.getStyle() == 3) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(paint.getTextSize() / 8);
            paint.setColor(template.getStyle() == 2 ? Color.BLACK : Color.WHITE);
            canvas.drawText(text, x, y, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(template.getStyle() == 1 || template.getStyle() == 2 ? Color.WHITE : Color.BLACK);
        canvas.drawText(text, x, y, paint);
        canvas.restore();

        // Names look like 17_0.png and 17_1.png; made is never reset, so a template repeated in a
        // later batch still gets a new file.
        File file = new File(dir, template.getId() + "_" + (made++) + ".png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return new LotsPicResultPicModel(file, template.getId());
    }

    @Override
    public Emotion toEmotion(LotsPicResultPicModel picModel) throws IOException {
        if (!picModel.getFile().exists()) {
            throw new IOException("文件不存在: " + picModel.getFile());
        }
        Uri uri = Uri.fromFile(picModel.getFile());
        // The generated file's URI is used for both URIs of the Emotion, with -1 as its id.
        return new Emotion(-1, uri, uri);
    }
}
