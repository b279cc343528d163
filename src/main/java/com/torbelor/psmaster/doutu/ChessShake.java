/*
 * Animates text on a 4x4 checkerboard of 75-unit squares in a 300-unit design space, scaled to the
 * canvas width at draw time. The constructor splits the text into code-point strings and fills
 * each square's corner and colour flag. prepare must run before draw, because it creates the Paint
 * and measures the text offsets that draw uses. Each square holds one character in reading order,
 * and black and white squares swap while progress is between 0.4 and 0.9.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ChessShake implements IAnimateText {
    private final List<String> chars = new ArrayList<>();
    private final int charCount;
    private int[][] positions;          // 前两个int保存每个格子的左上角坐标，最后一个标记格子的颜色
    private Paint paint;
    private int textOffsetX;
    private int textOffsetY;

    public ChessShake(Context context, String text) {
        UTF16SupportString utf16SupportString = new UTF16SupportString(text);
        for (int i = 0; i < utf16SupportString.getCodePointCount(); i++) {
            chars.add(utf16SupportString.getCodePointString(i));
        }

        charCount = chars.size();
        initPositions();
    }

    @Override
    public void draw(Canvas canvas, float progress) {
        float scale = canvas.getWidth() / 300f;

        paint.setTextSize(37 * scale);

        float okProgress = 0.4f;
        float okEndProgress = 0.9f;
        // Outside this window, squares flagged 0 are black; inside it, squares flagged 1 are
        // black. Square 0 (flag 0) is black at progress 0.2 and white at 0.5.
        boolean isOk = progress >= okProgress && progress <= okEndProgress;

        for (int i = 0; i < 16; i++) {
            if (isOk == (positions[i][2] == 1)) {
                paint.setColor(0xff000000);
                canvas.drawRect(positions[i][0] * scale, positions[i][1] * scale,
                        (positions[i][0] + 75) * scale, (positions[i][1] + 75) * scale, paint);

                // Only the first 16 characters get a square; squares past the text length are
                // drawn empty.
                if (i < charCount) {
                    paint.setColor(0xffffffff);
                    String s = chars.get(i);
                    canvas.drawText(s, (positions[i][0] + textOffsetX) * scale,
                            (positions[i][1] + textOffsetY) * scale, paint);
                }
            } else {
                paint.setColor(0xffffffff);
                canvas.drawRect(positions[i][0] * scale, positions[i][1] * scale,
                        (positions[i][0] + 75) * scale, (positions[i][1] + 75) * scale, paint);

                if (i < charCount) {
                    paint.setColor(0xff000000);
                    String s = chars.get(i);
                    canvas.drawText(s, (positions[i][0] + textOffsetX) * scale,
                            (positions[i][1] + textOffsetY) * scale, paint);
                }
            }
        }
    }

    @Override
    public Observable<AnimateTextInfo> prepare() {
        paint = new Paint();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(37);
        paint.setAntiAlias(true);
        // Offsets are measured at the unscaled size 37 so that draw can multiply them by the same
        // scale as the squares; the baseline sits 19 units plus the font's ascent height below the
        // square's top.
        textOffsetX = (int) ((75 - paint.measureText("正")) / 2);
        textOffsetY = (int) (19 - paint.ascent());

        AnimateTextInfo textInfo = new AnimateTextInfo(100, System.currentTimeMillis(), 300, 300, 25);

        return Observable.just(textInfo);
    }

    private void initPositions() {
        positions = new int[16][3];
        int row = 0, col = 0;
        for (int i = 0; i < 16; i++) {
            positions[i][0] = col * 75;
            positions[i][1] = row * 75;
            // Rows alternate their starting flag: rows 0 and 2 give 0,1,0,1 and rows 1 and 3 give
            // 1,0,1,0, forming the checkerboard. Square 5 sits at (75, 75) with flag 0.
            if (i < 4) {
                positions[i][2] = i % 2;
            } else if (i < 8) {
                positions[i][2] = (i + 1) % 2;
            } else if (i < 12) {
                positions[i][2] = i % 2;
            } else {
                positions[i][2] = (i + 1) % 2;
            }
            if (++col > 3) {
                row++;
                col = 0;
            }
        }
    }
}
