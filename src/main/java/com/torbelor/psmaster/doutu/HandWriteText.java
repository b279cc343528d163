/*
 * Animates text as if handwritten: characters appear one by one in lines of six while a hand
 * bitmap moves along the writing. The constructor counts code points through UTF16SupportString,
 * splits the text into lines and precomputes each line's timeline in LineInfo; prepare reports the
 * total duration. draw receives progress as a fraction and turns it into elapsed milliseconds. It
 * then works out how many characters are visible, draws every line up to the current one and
 * places the hand according to its HandState. draw sets scale, startX, currentCharIndex,
 * currentLineIndex and currentLine, which the drawing and hand helpers read, so those helpers
 * depend on being called from draw in this order.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class HandWriteText implements IAnimateText {
    private UTF16SupportString utf16Text;
    // 总字符数
    private int charCount;

    private Bitmap handBitmap;
    private Paint strokePaint;
    private Paint textPaint;
    private Matrix matrix;

    private class LineInfo {
        // 动画开始时间点（毫秒），相对于全部字符开始写之后的毫秒值
        float startTime;
        // 写入结束时间点
        float writeEnd;
        // 非最后一行：慢写结束时间点
        float slowEnd;
        // 最后一行：停头结束时间点
        float lastSlowEnd;
        // 最后一行：停笔结束时间点
        float stopEnd;

        // 当前行的文本
        String text;
        int lineStart;
        int lastCharStart;
        int codePointCount;

        public LineInfo(String lineText, int currentLineIndex) {
            text = lineText;
            UTF16SupportString u16Text = new UTF16SupportString(lineText);
            codePointCount = u16Text.getCodePointCount();

            int start = (ITEM_ANIMATE_DURATION + CHANGE_LINE_DURATION) * currentLineIndex;
            startTime = start;
            // With at most two characters, writing ends at once and the whole line appears in the
            // slow phase.
            if (codePointCount <= 2) {
                writeEnd = startTime;
            } else {
                writeEnd = start + (codePointCount - 1) * PER_CHAR_ANIMATE_DURATION;
            }
            if (currentLineIndex < lineCount - 1) {
                slowEnd = writeEnd + LAST_SLOW_DOWN_DURATION;
            } else {
                lastSlowEnd = writeEnd + LAST_SLOW_DOWN_DURATION;
                stopEnd = lastSlowEnd + STOP_DURATION;
            }
            this.lineStart = 0;
            // This is the UTF-16 offset, within the line, of its last code point, so a surrogate
            // pair counts as one character.
            this.lastCharStart = u16Text.getRange(codePointCount - 1)[0];
        }
    }

    private HandWriteText.LineInfo currentLine;

    private String text;

    // 总行数
    private int lineCount;

    // 当前绘制的字符数
    private int currentCharIndex;

    // 当前手所在的行
    private int currentLineIndex;

    private static final int TEXT_SIZE = 40;
    private static final int LINE_SPACE = 16;

    private static final int CHARS_PER_LINE = 6;

    // 单字占用时长（毫秒）
    private static final int PER_CHAR_ANIMATE_DURATION = 160;
    // 开始动画时长（毫秒）
    private static final int START_DURATION = 200;
    // 每次改变行时长（毫秒）
    private static final int CHANGE_LINE_DURATION = 120;
    // 每行动画时长（毫秒）
    private static final int ITEM_ANIMATE_DURATION =
            PER_CHAR_ANIMATE_DURATION * (CHARS_PER_LINE + 1);
    // 停止后慢一会再写字所用的时间
    private static final int LAST_SLOW_DOWN_DURATION = PER_CHAR_ANIMATE_DURATION * 2;
    // 停笔时长
    private static final int STOP_DURATION = 200;

    private List<LineInfo> lines = new ArrayList<>();

    // 文本起始横坐标
    private float startX;
    /**
     * lineX is set equal to startX on every draw, and all lines start at it.
     */
    private float lineX;

    // 一切绘制都依据大小缩放这个值
    private float scale;

    public HandWriteText(Context context, String text) {
        // Character counts are in code points, not chars, so lines never split a surrogate pair.
        utf16Text = new UTF16SupportString(text);
        this.charCount = utf16Text.getCodePointCount();
        this.text = text;
        this.lineCount = computeLineCount();
        this.totalDuration = computeTotalDuration();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.hand);
        matrix = new Matrix();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xffffffff);
        strokePaint.setStrokeWidth(4);
        buildLines();
    }

    private String getLineText(int line) {
        int start = line * CHARS_PER_LINE;
        int end = Math.min((line + 1) * CHARS_PER_LINE, this.charCount);

        return this.text.substring(
                utf16Text.getRange(start)[0],  utf16Text.getRange(end - 1)[1]
        );
    }

    private int computeLineCount() {
        // 13 characters give 12 / 6 + 1 = 3 lines, 6 give 1, and 7 give 2.
        return (this.charCount - 1) / CHARS_PER_LINE + 1;
    }

    enum HandState {
        // 写字
        Write,
        // 停顿后慢一会写
        Slow,
        // 跳到下一行
        ChangeLine,
        // 停笔
        Stop,
        // 不显示手
        Hide,
    }
    // 总时长
    private long totalDuration;

    private int computeTotalDuration() {
        // Takes the longer of a per-character estimate and the full line timeline. For 13
        // characters in 3 lines: 13 * 160 + 2 * 120 + 200 + 2000 = 4520, against 2 * 1240 + 1120 +
        // 200 = 3800, so 4520 ms.
        return Math.max(this.charCount * PER_CHAR_ANIMATE_DURATION +
                (this.lineCount - 1) * CHANGE_LINE_DURATION +
                START_DURATION + 2000,
                (this.lineCount - 1) * (ITEM_ANIMATE_DURATION + CHANGE_LINE_DURATION) +
                ITEM_ANIMATE_DURATION + STOP_DURATION);
    }

    @Override
    public Observable<AnimateTextInfo> prepare() {
        AnimateTextInfo animateTextInfo = new AnimateTextInfo(
                totalDuration, System.currentTimeMillis(), 300, 200, TEXT_SIZE
                );

        return Observable.just(animateTextInfo);
    }

    private void buildLines() {
        for (int i = 0; i < lineCount; ++i) {
            LineInfo lineInfo = new LineInfo(getLineText(i), i);

            lines.add(lineInfo);
        }
    }

    private void drawHand(Canvas canvas, float time) {
        HandState handState = getHandState(time);

        if (handState == HandState.Hide) {
            return;
        }

        float handX = getHandX(time, handState);

        float handY = getHandY(time, handState);

        matrix.reset();
        // Scales the hand with the text before moving it, so the translation is in canvas pixels.
        matrix.postScale(scale, scale);
        matrix.postTranslate(handX, handY);
        canvas.drawBitmap(handBitmap, matrix, textPaint);
    }

    @Override
    public void draw(Canvas canvas, float currentTime) {
        // The layout is designed for a 300-pixel width; a 600-pixel canvas gives scale 2 and text
        // size 80.
        scale = canvas.getWidth() / 300f;

        textPaint.setTextSize(scale * TEXT_SIZE);
        strokePaint.setTextSize(scale * TEXT_SIZE);

        float textWidth = 0f;
        for (LineInfo lineInfo : lines) {
            float w = textPaint.measureText(lineInfo.text);
            if (w > textWidth) {
                textWidth = w;
            }
        }

        // 按最长的一行水平居中
        startX = lineX = (canvas.getWidth() - textWidth) / 2f;

        // 已过去的时间
        float elapsed = totalDuration * currentTime;

        // For example, progress 0.5 of a 4520 ms animation gives 2260 ms here.
        currentCharIndex = charIndexAt(elapsed);

        currentLineIndex = computeCurrentLine();

        // The loop also leaves currentLine pointing at the current line, which getHandState and
        // the hand position code read.
        for (int i = 0; i <= currentLineIndex; ++i) {
            currentLine = lines.get(i);

            drawLine(canvas, i);
        }

        drawHand(canvas, elapsed);
    }

    private int computeCurrentLine() {
        return (currentCharIndex - 1) / CHARS_PER_LINE;
    }

    private float getHandY(float time, HandState handState) {
        float y;

        if (handState == HandState.Write) {
            // The hand bobs with amplitude textSize / 6 around the middle of the line. The sine
            // uses the text size in pixels as its time scale, so with text size 40 a full bob
            // takes 160 ms.
            time -= currentLine.startTime;

            y = (float) ((textPaint.getTextSize() / 6) * Math.sin(
                    Math.PI / (textPaint.getTextSize() * 2) * time
            ));

            // 使手在中间位置上下浮动
            y += textPaint.getTextSize() * (currentLineIndex + 0.5f) +
                    LINE_SPACE * currentLineIndex * scale;
        } else if (handState == HandState.Slow) {
            time -= currentLine.writeEnd;
            // Half the frequency of the writing bob, so a full swing takes twice as long.
            y = (float) ((textPaint.getTextSize() / 6) * Math.sin(
                    Math.PI / (textPaint.getTextSize() * 4) * time
                    ));

            y += textPaint.getTextSize() * (currentLineIndex + 0.5f) +
                    LINE_SPACE * currentLineIndex * scale;
        } else if (handState == HandState.Stop) {
            y = textPaint.getTextSize() * (currentLineIndex + 0.5f) +
                    LINE_SPACE * currentLineIndex * scale;
        } else if (handState == HandState.ChangeLine) {
            y = textPaint.getTextSize() / CHANGE_LINE_DURATION *
                    (time - ITEM_ANIMATE_DURATION * (currentLineIndex + 1) -
                            CHANGE_LINE_DURATION * currentLineIndex);
            y += textPaint.getTextSize() * (currentLineIndex + 0.5f) +
                    LINE_SPACE * currentLineIndex * scale;
        } else {
            // A hidden hand is placed above the canvas.
            y = -handBitmap.getHeight();
        }

        return y;
    }

    private void drawLine(Canvas canvas, int line) {
        float y = textPaint.getTextSize() * (line + 1) + LINE_SPACE * line * scale;

        int firstCharIndex = line * CHARS_PER_LINE;
        int lastCharIndex = lineEndIndex(line);

        // Nothing is drawn before the first character of the text appears.
        if (lastCharIndex == 0) {
            return;
        }

        textPaint.setColor(0xff000000);

        // The white outline is drawn first, so the black fill covers its inner half and leaves a
        // white edge.
        canvas.drawText(text, utf16Text.getRange(firstCharIndex)[0],
                utf16Text.getRange(lastCharIndex - 1)[1],
                lineX, y, strokePaint);

        canvas.drawText(text, utf16Text.getRange(firstCharIndex)[0],
                utf16Text.getRange(lastCharIndex - 1)[1],
                lineX, y, textPaint);
    }

    private int charIndexAt(float time) {
        for (int i = 0; i < lineCount; ++i) {
            LineInfo lineInfo = lines.get(i);

            if (time < lineInfo.writeEnd) {
                // 与 time 处于同一行的字数
                int offset = (int) Math.ceil((time - lineInfo.startTime) /
                        PER_CHAR_ANIMATE_DURATION);
                return i * CHARS_PER_LINE + offset;
            } else if (time < lineInfo.slowEnd + CHANGE_LINE_DURATION) {
                return Math.min(this.charCount, (i + 1) * CHARS_PER_LINE);
            }
        }

        return this.charCount;
    }

    private HandState getHandState(float time) {
        // During ChangeLine, charIndexAt still reports the old line as full. currentLine therefore
        // stays the finished line until the next line's first character appears.
        if (time < currentLine.writeEnd) {
            return HandState.Write;
        } else if (currentLineIndex < lineCount - 1) {
            if (time < currentLine.slowEnd) {
                return HandState.Slow;
            } else { // CHANGE_LINE_DURATION
                return HandState.ChangeLine;
            }
        } else {
            // 最后一行
            if (time < currentLine.lastSlowEnd) {
                return HandState.Slow;
            } else if (time < currentLine.stopEnd) {
                return HandState.Stop;
            } else {
                return HandState.Hide;
            }
        }
    }

    private int lineEndIndex(int line) {
        // Only the current line is partial; earlier lines are always full six-character lines.
        if (line == currentLineIndex) {
            return currentCharIndex;
        } else {
            return (line + 1) * CHARS_PER_LINE;
        }
    }

    private float getHandX(float time, HandState handState) {
        float x;

        // The hand crosses the width of everything before the last character during the write
        // window; for example, 200 px over 800 ms moves it 0.25 px per ms.
        if (handState == HandState.Write) {
            // 当前行最后一个字之前的文本宽度
            float width = textPaint.measureText(
                    currentLine.text,
                    0,
                    currentLine.lastCharStart
            );

            float ratio = width / (currentLine.writeEnd - currentLine.startTime);

            x = startX + ratio * (time - currentLine.startTime);
        } else if (handState == HandState.Slow) {
            // The last character's width is covered in 2 * 160 = 320 ms, starting at the end of
            // the text before it. lineStart is always 0, so only a one-character line starts at
            // startX.
            float ratio = textPaint.measureText(
                    currentLine.text,
                    currentLine.lastCharStart,
                    currentLine.text.length()
            ) / PER_CHAR_ANIMATE_DURATION / 2;
            x = ratio * (time - currentLine.writeEnd) +
                    (currentLine.lastCharStart > currentLine.lineStart ?
                            (startX + textPaint.measureText(
                                    currentLine.text,
                                    currentLine.lineStart,
                                    currentLine.lastCharStart
                            )) : startX);
        } else if (handState == HandState.ChangeLine) { // CHANGE_LINE_DURATION
            // The hand travels back left by five text widths in 120 ms, from startX + 5 * textSize
            // to startX, since textSize is scale * TEXT_SIZE.
            float onePixelTextWidth = -textPaint.getTextSize() * (CHARS_PER_LINE - 1) /
                    CHANGE_LINE_DURATION;

            x = onePixelTextWidth * (time - ITEM_ANIMATE_DURATION * (currentLineIndex + 1) -
                    CHANGE_LINE_DURATION * currentLineIndex) +
                    (startX + scale * (CHARS_PER_LINE - 1) * TEXT_SIZE);
        } else if (handState == HandState.Stop) {
            // The hand rests at the end of the full last line.
            x = startX + textPaint.measureText(currentLine.text, 0, currentLine.text.length());
        } else {
            x = -handBitmap.getWidth();
        }

        return x;
    }
}
