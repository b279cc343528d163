/*
 * Draws lyric text on a canvas scaled from a 300-wide template. The text is cut into at most two
 * lines of eight code points, and each line gets a time slot. As time passes, the active line
 * scrolls left if it is too wide, and a colour sweep fills its icon and text. The constructor
 * decodes the icons, builds the LineInfo list and sums the slot widths into totalDuration, which
 * prepare reports. Each draw call turns its progress into a time, picks the active line, and for
 * every line draws an outline, then icon and fill in an offscreen layer that a highlight rectangle
 * recolours. The helpers share scale, currentLine and textBounds, which draw sets before they are
 * read.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;

import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Positions in the arrays below are in template units for a 300-wide output; draw multiplies them
 * by scale, which is canvas width / 300.
 */
public class Ktv2Text implements IAnimateText {
    private static final int []bitmapResIds = {R.drawable.music1_1, R.drawable.music1_2},
            segmentCounts = {7, 5};
    // 文字的偏移假设为输出模版为 300 宽时，适合网上等比例放大的规则
    private static final int []xOffsets = {22, 78},
            baselines = {35, 86},
            gapOffsets = {8, 11},
            startPositions = {200, 800};
    /**
     * Indexed by the constructor's index and used as the highlight colour in drawHighlight;
     * strokePaint itself stays white.
     */
    private static final int []strokeColors = {0xffeb0064, 0xffebbc00};
    private String text;
    private UTF16SupportString utf16Text;
    /**
     * One LineInfo per drawn line, filled once by initLines; list order is the order of the time
     * slots.
     */
    private List<LineInfo> lines = new ArrayList<>();

    /**
     * Scroll holds during the first 200 * segmentCounts time units of a line's slot and Stop
     * after; getScrollOffset and getHighlightWidth switch on it.
     */
    enum ScrollState {
        Scroll,
        Stop,
    }
    /**
     * Index of the line whose time slot holds the current time, recomputed on each draw; lines
     * after it get no scroll and no highlight.
     */
    private int activeLine;
    /**
     * Per-line code point count, time-slot width, and the char index where measureLine stops.
     */
    private class LineInfo {
        final String text;
        final int length;
        float width;
        final boolean truncated;
        int endIndex;

        public LineInfo(String text, int lineNum) {
            this.text = text;

            UTF16SupportString utf16Text = new UTF16SupportString(text);
            this.length = utf16Text.getCodePointCount();
            this.width = Math.min(length, segmentCounts[lineNum]) * 200 + startPositions[lineNum];
            if (lineNum == 1) {
                width += 120;
            }

            // A line is truncated when it has more code points than segmentCounts allows for it.
            truncated = length > segmentCounts[lineNum] ? true : false;
            if (truncated) {
                int end = utf16Text.getRange(segmentCounts[lineNum] - 1)[1];
            }
            if (truncated) {
                // For a truncated line, endIndex is the UTF-16 end of code point segmentCounts-1,
                // so only the first segmentCounts code points are measured; otherwise it is the
                // whole string.
                this.endIndex = utf16Text.getRange(segmentCounts[lineNum] - 1)[1];
            } else {
                this.endIndex = text.length();
            }
        }
    }

    // 将歌词拆为 2 行
    private int lineCount;
    // 保存歌曲的总文字个数
    private int charCount;
    // 当前行
    private LineInfo currentLine;
    private Paint fillPaint, strokePaint;
    private Xfermode xfermode;
    private RectF highlightRect;
    private Bitmap []icons = new Bitmap[2];
    private long totalDuration;
    private float scale;
    private int strokeColor;
    private Matrix matrix;
    private Rect textBounds;

    /**
     * index must be 0 or 1, since it indexes the two-entry bitmapResIds and strokeColors.
     */
    public Ktv2Text(Context context, String text, int index) {
        this.utf16Text = new UTF16SupportString(text);
        this.charCount = utf16Text.getCodePointCount();
        this.text = text;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        highlightRect = new RectF();
        this.icons[0] = BitmapFactory.decodeResource(context.getResources(), bitmapResIds[index]);
        this.icons[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.music2);
        lineCount = charCount <= 8 ? 1 : 2;
        textBounds = new Rect();
        matrix = new Matrix();
        strokeColor = strokeColors[index];
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(0xffffffff);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4);

        // initLines must run before computeTotalDuration, which sums the widths of the lines it
        // builds.
        initLines();

        totalDuration = computeTotalDuration();
    }

    private void initLines() {
        for (int i = 0; i < lineCount; i ++) {
            LineInfo line = new LineInfo(getLineText(i), i);
            lines.add(line);
        }
    }

    /**
     * 绘制不需要高亮的文字描边
     * @param lineNum 0 第 0 行， 1 第 1 行
     * @param currentTime 动画当前播到的时刻
     */
    private void drawStrokeLine(Canvas canvas, int lineNum, float currentTime) {
        float offset = getScrollOffset(canvas, lineNum, currentTime);
        float x = getIconX(lineNum) + offset;
        // textBounds.top is negative relative to the baseline, so subtracting it puts the top of
        // the text bounds at baselines[lineNum]*scale rather than the baseline there.
        float y = baselines[lineNum] * scale - textBounds.top;
        canvas.drawText(currentLine.text, x, y, strokePaint);
    }

    /**
     * 绘制不需要高亮的文字
     * @param lineNum 0 第 0 行， 1 第 1 行
     * @param currentTime 动画当前播到的时刻
     */
    private void drawFillLine(Canvas canvas, int lineNum, float currentTime) {
        fillPaint.setColor(0xff1a8ad1);
        float offset = getScrollOffset(canvas, lineNum, currentTime);
        float x = getIconX(lineNum) + offset;
        float y = baselines[lineNum] * scale - textBounds.top;
        canvas.drawText(currentLine.text, x, y, fillPaint);
    }

    @Override
    public Observable<AnimateTextInfo> prepare() {
        // Emits a single AnimateTextInfo that carries the precomputed totalDuration and the
        // current clock time.
        return Observable.just(new AnimateTextInfo(totalDuration, System.currentTimeMillis(),
                300, 150, 40));
    }

    @Override
    public void draw(Canvas canvas, float currentTime) {
        // scale maps template units to pixels and is recomputed on every call, so a change in
        // canvas size is followed.
        scale = canvas.getWidth() / 300.0f;
        fillPaint.setTextSize(35 * scale);
        strokePaint.setTextSize(35 * scale);

        currentTime *= totalDuration;
        this.activeLine = findLineIndex(currentTime);

        for (int i = 0; i < lineCount; i ++) {
            // currentLine and textBounds must be set first, because the stroke, icon, fill and
            // highlight helpers read them for the line being drawn.
            currentLine = lines.get(i);
            fillPaint.getTextBounds(currentLine.text, 0, currentLine.text.length(), textBounds);
            drawStrokeLine(canvas, i, currentTime);

            // Icon and fill go into a fresh layer so that the SRC_IN highlight below recolours
            // only pixels drawn in this layer, leaving the white outline and the other lines
            // unchanged.
            int saved = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null,
                    Canvas.ALL_SAVE_FLAG);
            drawIcon(canvas, i, currentTime);
            drawFillLine(canvas, i, currentTime);

            // SRC_IN is set only for the highlight and cleared right after, because fillPaint also
            // draws the next line's icon and fill.
            fillPaint.setXfermode(xfermode);
            drawHighlight(canvas, i, currentTime);
            fillPaint.setXfermode(null);

            canvas.restoreToCount(saved);
        }
    }

    /**
     * 绘制喇叭图标
     */
    private void drawIcon(Canvas canvas, int lineNum, float currentTime) {
        matrix.reset();
        float scrollOffset = getScrollOffset(canvas, lineNum, currentTime);
        // The icon position stays in template units (the pixel scroll offset is divided back by
        // scale). Translating by x*3 and then scaling by scale/3 lands the bitmap's corner at
        // (x*scale, y*scale) and draws it at a third of its pixel size in template units.
        float x = xOffsets[lineNum] + scrollOffset/scale;
        float y = getIconY(lineNum);
        matrix.postTranslate(x * 3, y * 3);
        matrix.postScale(scale / 3, scale / 3);
        canvas.drawBitmap(icons[lineNum], matrix, fillPaint);
    }

    private long computeTotalDuration() {
        long duration = 0;
        for (LineInfo line : lines) {
            duration += line.width;
        }
        return duration;
    }

    private float getLineStart(int line) {
        float start = 0;
        for (int i = 0; i < line; i ++) {
            start += getLineWidth(i);
        }
        return start;
    }

    private String getLineText(int line) {
        // Line n takes code points [8n, 8n+8), clamped to charCount, then getRange turns them into
        // UTF-16 indices so substring cuts on code point edges.
        int start = line * 8;
        start = start < charCount ? start : charCount;
        int end = (line + 1) * 8;
        end = end < charCount ? end : charCount;
        int startIndex = utf16Text.getRange(start)[0];
        int endIndex = utf16Text.getRange(end - 1)[1];
        return text.substring(startIndex, endIndex);
    }

    private float getLineX(int line) {
        float offset;
        if (line == 0) {
            offset = (xOffsets[line] + gapOffsets[line]) * scale +
                    icons[line].getWidth() * scale/3;
        } else {
            offset = xOffsets[line] * scale;
        }
        return offset;
    }

    private float getLineWidth(int line) {
        return lines.get(line).width;
    }

    /**
     * Reads currentLine, so it is only right when currentLine is the line passed in; the result is
     * the slot width without startPositions.
     */
    private float computeLineWidth(int line) {
        float textWidth = 200 * Math.min(currentLine.length, segmentCounts[line]);
        if (line == 0) {
            return textWidth;
        } else {
            return textWidth + 120;
        }
    }

    /**
     * 获取当前文字滚动的状态，是正在滚还是已经停止滚动
     */
    private ScrollState getScrollState(int line, float currentTime) {
        // Scrolling and the sweep end 200 * segmentCounts after the slot starts, whatever the
        // line's real length; the remaining startPositions part of the slot is Stop.
        float scrollStopTime = getLineStart(line) + 200 * segmentCounts[line];
        if (currentTime <= scrollStopTime) {
            return ScrollState.Scroll;
        } else {
            return ScrollState.Stop;
        }
    }

    /**
     * 获取歌词已经唱到的长度
     * @return 文字长度
     */
    private float getHighlightWidth(int lineNum, float currentTime) {
        ScrollState state = getScrollState(lineNum, currentTime);
        float lineWidth = computeLineWidth(lineNum);
        float drawWidth = measureLine(lineNum);
        // ratio turns elapsed time units into pixels, so during Scroll the sweep grows linearly
        // from the slot start; in Stop it is held at drawWidth.
        float ratio = drawWidth / lineWidth;
        switch (state) {
            case Scroll:
                return (currentTime - getLineStart(lineNum)) * ratio;
            case Stop:
            default:
                return drawWidth;
        }
    }

    private float measureLine(int lineNum) {
        // Stops at endIndex, so a truncated line's highlight ends at its last timed code point.
        float result = fillPaint.measureText(currentLine.text, 0, currentLine.endIndex);
        if (lineNum != 0) {
            result = result + gapOffsets[lineNum] * scale + icons[lineNum].getWidth() * scale / 3;
        }
        return result;
    }

    private float getScrollOffset(Canvas canvas, int lineNum, float currentTime) {
        // Lines after the active one stay unscrolled; earlier lines are past their slots and so
        // sit at their final Stop offset.
        if (lineNum > activeLine) {
            return 0;
        }

        float viewWidth = canvas.getWidth();
        // The overflow is the full width the line needs (margin, icon at a third of its size, gap,
        // text) minus the view width, plus a 15-unit right margin; zero or less means the line
        // fits and never moves.
        float drawWidth = (xOffsets[lineNum] + icons[lineNum].getWidth() / 3.0f + gapOffsets[lineNum]) * scale
                + fillPaint.measureText(currentLine.text);

        // 除去本行文字需要的绘制宽度
        float scrollOffset = drawWidth - viewWidth + scale * 15;
        if (scrollOffset < 0) {
            return 0;
        }
        // 当前的移动状态
        ScrollState state = getScrollState(lineNum, currentTime);
        float widthPerMilli = scrollOffset / (segmentCounts[lineNum] * 200);
        switch (state) {
            case Scroll:
                float scrollTime = currentTime - getLineStart(lineNum);
                return - widthPerMilli * scrollTime;
            case Stop:
            default:
                return -scrollOffset;
        }
    }

    private void drawHighlight(Canvas canvas, int lineNum, float currentTime) {
        // Lines whose slots have not been reached show no highlight.
        if (lineNum > activeLine) {
            return;
        }
        fillPaint.setColor(strokeColor);
        highlightRect.left = getLineX(lineNum) + getScrollOffset(canvas, lineNum, currentTime);
        // 将高亮 Y 坐标设为 文字顶部和喇叭顶部中的最小值
        highlightRect.top = Math.min(getIconY(lineNum), baselines[lineNum]) * scale;
        // 将高亮宽度设为 offset + 已唱长度
        highlightRect.right = getLineX(lineNum) + getScrollOffset(canvas, lineNum, currentTime)
                + getHighlightWidth(lineNum, currentTime);
        // 使高亮高度为文字高度和喇叭高度中的较大值
        highlightRect.bottom = highlightRect.top + Math.max(
                textBounds.height(), icons[lineNum].getHeight() * scale / 3);

        canvas.drawRect(highlightRect, fillPaint);
    }

    private float getIconY(int lineNum) {
        // Vertical icon position in template units: it centres the icon, drawn at a third of its
        // pixel height, on a text band that starts at baselines[lineNum] and is
        // textBounds.height()/scale tall; height()/2 is integer division.
        return baselines[lineNum] + textBounds.height() / 2 / scale -
                icons[lineNum].getHeight() / 2 / 3.0f;
    }

    /**
     * Despite its name, this is the pixel x where the text starts, right of the icon and gap; the
     * drawing helpers add the scroll offset to it.
     */
    private float getIconX(int lineNum) {
        return (xOffsets[lineNum] + gapOffsets[lineNum]) * scale +
                icons[lineNum].getWidth() * scale / 3;
    }

    /**
     * The slot [start, end) of a line in time units.
     */
    private float[] getLineRange(int lineNum) {
        float start = getLineStart(lineNum);
        return new float[]{start, start + getLineWidth(lineNum)};
    }

    private int findLineIndex(float currentTime) {
        for (int i = 0; i < lineCount; i ++) {
            float range[] = getLineRange(i);
            if (currentTime >= range[0] && (currentTime < range[1] || i == lineCount - 1)) {
                return i;
            }
        }

        return 0;
    }
}
