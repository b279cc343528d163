/*
 * Splits a string into code points, keeping each value and its [start, end) char offsets in the
 * UTF-16 text, so callers can count, index and extract whole characters, surrogate pairs included.
 * Null or empty input gives no code points.
 */
package com.torbelor.psmaster.doutu;

import android.text.TextUtils;

public class UTF16SupportString {
    private final int[][] ranges;
    private final int[] codePoints;

    public UTF16SupportString(String s) {
        if (TextUtils.isEmpty(s)) {
            codePoints = new int[0];
            ranges = new int[0][2];
        } else {
            char[] chars = s.toCharArray();
            int length = chars.length;
            codePoints = new int[s.codePointCount(0, length)];
            ranges = new int[codePoints.length][2];
            int preCount = 0;
            // The count of code points in s[0,i) rises once per code point, at its first char,
            // because a lone high surrogate counts as one; e.g. for "a" plus U+1F600, i=1 gives
            // [0,1], i=2 gives [1,3] and i=3 adds nothing.
            for (int i = 0, j = 0; i <= length; i++) {
                int count = s.codePointCount(0, i);
                if (count != preCount) {
                    preCount = count;
                    int codePoint = s.codePointAt(i - 1);
                    ranges[j][0] = i - 1;
                    ranges[j][1] = codePoint > 0xffff ? i + 1 : i;
                    codePoints[j] = codePoint;
                    j++;
                }
            }
        }
    }

    public int getCodePointCount() {
        return codePoints.length;
    }

    public int[] getRange(int index) {
        return ranges[index];
    }

    public String getCodePointString(int index) {
        return new String(Character.toChars(codePoints[index]));
    }
}
