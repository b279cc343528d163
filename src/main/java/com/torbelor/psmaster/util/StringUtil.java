/*
 * Display-width helpers that count ASCII as 1 and any other char as 2, plus a formatter for times
 * relative to now.
 */
package com.torbelor.psmaster.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 显示长度：汉字等非 ASCII 字符算 2，其余算 1
     */
    public static int getDisplayLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    /**
     * 截取到显示长度不超过 maxLength
     */
    public static String truncate(String text, int maxLength) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
            if (length > maxLength) {
                // Cuts before the char that overflows: "ab中" with maxLength 3 reaches lengths 1,
                // 2, 4, so "ab" is returned.
                return text.substring(0, i);
            }
        }
        return text;
    }

    /**
     * 时间（毫秒）显示为 刚刚 / x分钟前 / x小时前 / x天前 / 日期
     */
    public static String formatTime(long time) {
        long diff = System.currentTimeMillis() - time;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        // Thresholds are exclusive and division truncates: 59,999 ms gives 刚刚 and 90 minutes gives
        // 1小时前; a time in the future has a negative diff and also gives 刚刚.
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 30 * day) {
            return diff / day + "天前";
        }
        // Thirty days or more prints the calendar date in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
