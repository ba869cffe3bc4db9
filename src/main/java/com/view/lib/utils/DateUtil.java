/*
 * Static shared formatters turn epoch-millisecond timestamps into clock strings in the default
 * time zone.
 */
package com.view.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    /**
     * Unlike the others, this one uses the default locale.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
    public static SimpleDateFormat secondFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    /**
     * Drops seconds: a timestamp at 09:05:30 local time yields 09:05.
     */
    public static String formatTime(long timestamp) {
        return timeFormat.format(new Date(timestamp));
    }

    /**
     * The same instant yields 09:05:30.
     */
    public static String formatTimeWithSeconds(long timestamp) {
        return secondFormat.format(new Date(timestamp));
    }
}
