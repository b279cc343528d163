/*
 * Lays the characters down one at a time as bricks along a spiral of 19 cells on an imagined grid.
 * The constructor fixes each cell's grid position and the progress at which it appears. prepare
 * splits the text into 19 code-point strings and creates the paints. draw then renders every brick
 * whose threshold lies below the current progress, on a 300x300 frame lasting 3120.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 砖块效果，一个字一个字的依次贴砖块到屏幕上
 */
public class AnimateTextWall implements IAnimateText {
    private final String text;
    private TextPaint strokePaint;
    private TextPaint fillPaint;
    /**
     * Each row holds the grid x, the grid y and the progress threshold for the brick with that
     * index.
     */
    private final float positions[][];
    private List<String> lines;

    public AnimateTextWall(Context context, String text) {
        this.text = text;
        positions = computePositions();
    }

    @Override
    public void draw(Canvas canvas, float animatePercent) {
        float scale = canvas.getWidth() / 300f;

        fillPaint.setTextSize(scale * 50);
        strokePaint.setTextSize(scale * 50);

        for (int i = 0; i < positions.length; i++) {
            // Thresholds are (i+1)*0.04, so the first brick shows once progress passes 0.04 and
            // the 19th after 0.76. All bricks then stay visible for the rest of the animation.
            if(positions[i][2] >= animatePercent) {
                continue;
            }

            String line = lines.get(i);
            // Cells are 50 units wide, offset by 25 and 48, and scaled. Cell (1,1) at scale 1
            // lands at x 75 with its top at y 98; subtracting the negative ascent turns that top
            // into a baseline.
            float x = (25 + positions[i][0] * 50) * scale;
            float y = (48 + positions[i][1] * 50) * scale - fillPaint.ascent();
            canvas.drawText(line, x, y, strokePaint);
            canvas.drawText(lines.get(i), x, y, fillPaint);
        }
    }

    @Override
    public Observable<AnimateTextInfo> prepare() {
        lines = new ArrayList<>();
        UTF16SupportString utf16SupportString = new UTF16SupportString(text);

        // 6*3+1 matches the 19 positions. Text shorter than 19 code points repeats its last
        // character in the remaining cells, and code points beyond the 19th are never drawn.
        for (int i = 0; i < 6 * 3 + 1; i++ ) {
            if(i < utf16SupportString.getCodePointCount()) {
                lines.add(utf16SupportString.getCodePointString(i));
            } else {
                lines.add(utf16SupportString.getCodePointString(utf16SupportString.getCodePointCount() - 1));
            }

        }

        fillPaint = new TextPaint();
        fillPaint.setColor(Color.BLACK);
        fillPaint.setAntiAlias(true);

        strokePaint = new TextPaint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(8);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        return Observable.just(new AnimateTextInfo(3120, System.currentTimeMillis(), 300, 300));
    }

    /**
     * Walks an outward spiral. It moves right until x reaches xMax, down until y reaches yMax,
     * then left and up until reaching 0, and raises xMax or yMax after each right or down run. The
     * cells run
     * (1,1),(2,1),(3,1),(3,2),(2,2),(1,2),(0,2),(0,1),(0,0),(1,0)…(4,0),(4,1),(4,2),(4,3),(3,3),(2,3),(1,3),
     * staying within x 0..4 and y 0..3.
     */
    private float[][] computePositions() {
        float[][] positions = new float[19][3];
        int direction = 0;
        int x = 1;
        int y = 1;
        int yMax = 2;
        int xMax = 3;

        for (int i = 0; i < 19; i++) {
            setPosition(positions, i, x, y);

            switch(direction) {
                case 0:
                    x++;
                    if(x == xMax) {
                        direction = nextDirection(direction);
                        xMax++;
                    }
                    break;
                case 1:
                    y++;
                    if(y == yMax) {
                        direction = nextDirection(direction);
                        yMax++;
                    }
                    break;
                case 2:
                    x--;
                    if(x == 0) {
                        direction = nextDirection(direction);
                    }
                    break;
                case 3:
                    y--;
                    if(y == 0) {
                        direction = nextDirection(direction);
                    }
                    break;
            }
        }

        return positions;
    }

    /**
     * 设定某个字块的位置，及该汉字出现的时机
     *
     * @param positions 总位置信息
     * @param order 第几个字
     * @param x 假想的字块阵列中的横坐标，0开始
     * @param y 假想的字块阵列中的纵坐标，0开始
     */
    private void setPosition(float[][] positions, int order, int x, int y) {
        positions[order][0] = x;
        positions[order][1] = y;
        positions[order][2] = (order + 1) * 0.04f;
    }

    private int nextDirection(int currentDirection) {
        if(currentDirection < 3) {
            return currentDirection + 1;
        }

        return 0;
    }
}
