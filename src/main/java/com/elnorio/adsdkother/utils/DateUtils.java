/*
 * Returns today's date as text with a four-digit year, two-digit month and two-digit day joined by
 * hyphens, in the default time zone.
 */
package com.elnorio.adsdkother.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 获取当前日期
     *
     */
    public static String getCurrentDate() {
        String time = "";
        Date currtime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        time = sdf.format(currtime);
        return time + "";
    }
}
