/*
 * Puts text over an animated GIF template. prepare waits for the download manager to report the
 * template done, decodes every frame into memory and reports the frame size, a per-frame delay and
 * a total duration. draw then picks the frame that matches the progress, stretches it over the
 * canvas and draws the text centred in the template's text box, with a second paint for the
 * outline. draw depends on prepare having finished, since frames is only filled there.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bugua.fight.gif.GifUtil;
import com.torbelor.buguabase.webfile.BuguaDownloadTask;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.WebFileStatus;

import rx.Observable;
import rx.functions.Func1;

/**
 * gif 模板上加文字：模板 gif 经下载管理下载后逐帧解码，每帧画在画布上，文字画在模板的文字框里
 */
public class GifTemplateText implements IAnimateText {
    private final CombTemplateDto template;
    private final String text;
    private final IBuguaDownloadManager downloadManager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private Bitmap[] frames;

    public GifTemplateText(Context context, CombTemplateDto template, String text,
                           IBuguaDownloadManager downloadManager) {
        this.template = template;
        this.text = text;
        this.downloadManager = downloadManager;
        // style 为奇数时白字黑边，否则黑字白边
        boolean white = template.getStyle() % 2 == 1;
        paint.setColor(white ? Color.WHITE : Color.BLACK);
        strokePaint.setColor(white ? Color.BLACK : Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        // A 3-pixel outline, drawn before the fill so the fill sits on top of it.
        strokePaint.setStrokeWidth(3);
    }

    @Override
    public Observable<AnimateTextInfo> prepare() {
        return downloadManager.download(template.getImage())
                .filter(new Func1<BuguaDownloadTask, Boolean>() {
                    @Override
                    public Boolean call(BuguaDownloadTask task) {
                        // A failed download ends the stream with an error instead of being
                        // filtered out.
                        if (task.getStatus() == WebFileStatus.FAILED) {
                            throw new IllegalStateException("模板下载失败：" + task.getMessage());
                        }
                        // Intermediate statuses are dropped; first then takes the first DONE task
                        // and completes, so decoding runs once.
                        return task.getStatus() == WebFileStatus.DONE;
                    }
                })
                .first()
                .map(new Func1<BuguaDownloadTask, AnimateTextInfo>() {
                    @Override
                    public AnimateTextInfo call(BuguaDownloadTask task) {
                        GifUtil gifUtil = new GifUtil();
                        if (!gifUtil.decode(task.getFilePath())) {
                            throw new IllegalStateException("模板无法解码");
                        }
                        // Every frame stays in memory as a bitmap for the life of this object.
                        frames = new Bitmap[gifUtil.getFrameCount()];
                        for (int i = 0; i < frames.length; i++) {
                            frames[i] = gifUtil.getFrame(i);
                        }
                        // Only frame 0's delay is used for all frames, raised to at least 20; e.g.
                        // 10 frames with a first delay of 5 give a delay of 20 and a duration of
                        // 200.
                        int delay = Math.max(20, gifUtil.getDelay(0));
                        // Casting to long first makes the duration product use long arithmetic.
                        return new AnimateTextInfo((long) delay * frames.length, System.currentTimeMillis(),
                                frames[0].getWidth(), frames[0].getHeight(), delay);
                    }
                });
    }

    @Override
    public void draw(Canvas canvas, float progress) {
        // Maps progress 0..1 to a frame index, and the clamp keeps progress 1.0 on the last frame;
        // e.g. with 10 frames, 0.95 gives 9 and 1.0 also gives 9.
        int index = Math.min(frames.length - 1, (int) (progress * frames.length));
        Bitmap frame = frames[index];
        src.set(0, 0, frame.getWidth(), frame.getHeight());
        dst.set(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawBitmap(frame, src, dst, null);

        // 文字框是模板图片上的像素坐标，按画布缩放；文字缩小到放得下为止
        float scaleX = canvas.getWidth() / (float) frame.getWidth();
        float scaleY = canvas.getHeight() / (float) frame.getHeight();
        float left = template.getStartX() * scaleX;
        float right = template.getEndX() * scaleX;
        float top = template.getStartY() * scaleY;
        float bottom = template.getEndY() * scaleY;
        // The starting size is the scaled box height; e.g. a box 40 high on a frame drawn at twice
        // its size starts at 80.
        float textSize = bottom - top;
        paint.setTextSize(textSize);
        // Stops at size 1 even if the text still does not fit.
        while (textSize > 1 && paint.measureText(text) > right - left) {
            textSize--;
            paint.setTextSize(textSize);
        }
        // The stroke paint gets the final size so the outline matches the fill.
        strokePaint.setTextSize(textSize);
        // x centres the measured text width between left and right.
        float x = (left + right - paint.measureText(text)) / 2f;
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // far enough to centre the glyphs vertically in the box.
        float y = (top + bottom) / 2f - (paint.ascent() + paint.descent()) / 2f;
        // The stroke goes first so the fill then covers its inner half.
        canvas.drawText(text, x, y, strokePaint);
        canvas.drawText(text, x, y, paint);
    }
}
