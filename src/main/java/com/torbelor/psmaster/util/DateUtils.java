/*
 * Formats the current moment with a caller-given SimpleDateFormat pattern in the default locale
 * and time zone; an invalid pattern throws IllegalArgumentException.
 */
package com.torbelor.psmaster.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String format2(String format2) {
        Date date= new Date();
        String strdate =date.toLocaleString();
        SimpleDateFormat   formatter=new SimpleDateFormat (format2);
        String    formatstring=formatter.format(date);
        return formatstring;
    }
}
