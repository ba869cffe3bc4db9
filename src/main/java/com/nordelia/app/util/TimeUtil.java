/*
 * Formats millisecond timestamps as display strings and parses two day-based text patterns back
 * into timestamps. Most methods reuse shared static SimpleDateFormat instances, which use the
 * device's default locale and time zone. A few build a new formatter per call with Locale.US so
 * month names are always English. Several methods are aliases that produce the same text, such as
 * formatDate, formatDay and formatShortDate.
 */
package com.nordelia.app.util;

import android.annotation.SuppressLint;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {
    private static SimpleDateFormat SDF22TIME = new SimpleDateFormat("yy/MM/dd HH:mm");
    private static SimpleDateFormat SDF18TIME = new SimpleDateFormat("MM/dd/ HH:mm");
    private static SimpleDateFormat mySDF19TIME = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat mySDF11TIME = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    private static SimpleDateFormat YYYYMMDDHHMMSS2Time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private static SimpleDateFormat YYYYMMDDHHMMSSTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat tradeTimeSdf = new SimpleDateFormat("MM-dd HH:mm:ss");
    private static SimpleDateFormat dotDateSDF = new SimpleDateFormat("MM.dd.yyyy");
    private static SimpleDateFormat euDotSDF = new SimpleDateFormat("dd.MM.yyyy");
    private static SimpleDateFormat yyyyReviewTime = new SimpleDateFormat("dd.MM HH:mm:ss");
    /**
     * Fixed to Locale.US, so "MMM" is always the English short month name; formatters without a
     * locale use the device language.
     */
    private static SimpleDateFormat transDailyTime = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    private static SimpleDateFormat monthDayTime = new SimpleDateFormat("dd.MM HH:mm");
    private static SimpleDateFormat languageTime = new SimpleDateFormat("MMM dd, yyyy");
    private static SimpleDateFormat containZeroHour = new SimpleDateFormat("MMMM dd HH:mm");
    private static SimpleDateFormat monthYearFormat = new SimpleDateFormat("MM.yyyy");
    private static SimpleDateFormat sdfMmss = new SimpleDateFormat("mm:ss");
    private static SimpleDateFormat sdfHmss = new SimpleDateFormat("HH:mm:ss");
    private static SimpleDateFormat sdfHmssS = new SimpleDateFormat("HH:mm:ss.SSS");
    private static SimpleDateFormat transDailyTime2 = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
    private static SimpleDateFormat transDailyTime3 = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");


    /**
     * Builds a new US-locale formatter on each call; its output is the same as
     * formatDayMonthShort.
     */
    public static String formatDayMonth(long timestamp) {
        return new SimpleDateFormat("dd MMM", Locale.US).format(new Date(timestamp));
    }

    /**
     * Uses the same formatter as formatDate, so the two give identical text.
     */
    public static String formatDayMonthYear(long betTime) {
        return transDailyTime.format(new Date(betTime));
    }

    public static String formatDayMonthYearUs(long value) {
        return new SimpleDateFormat("dd MMM" + " yyyy", Locale.US).format(new Date(value));
    }

    public static String formatDayMonthYearTimeSeconds(long betTime) {
        return transDailyTime2.format(new Date(betTime));

    }

    /**
     * Pattern "MMM dd, yyyy" in the default locale; text that doesn't match from the start makes
     * parse return null, and getTime then throws a NullPointerException.
     */
    public static long parseMonthDayYear(String inputTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = dateFormat.parse(inputTime, pos);
        return strtodate.getTime();

    }

    /**
     * Pattern "dd.MM.yyyy"; parsing stops at the first character that doesn't fit, and a null
     * result from a failed parse throws on getTime as above.
     */
    public static long parseDayMonthYear(String timeStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = dateFormat.parse(timeStr, pos);
        return strtodate.getTime();
    }

    /**
     * Month first with dots, "MM.dd.yyyy", unlike euDotSDF, which puts the day first.
     */
    public static String formatDotMonthDayYear(long timestamp) {
        Date date = new Date(timestamp);
        return dotDateSDF.format(date);
    }

    /**
     * Day of a timestamp, "dd MMM yyyy"; formatDay and formatShortDate give the same text, so
     * their results can be compared.
     */
    public static String formatDate(long timestamp) {
        return transDailyTime.format(new Date(timestamp));
    }

    public static String formatDay(long timestamp) {
        return formatDate(timestamp);
    }

    public static String formatShortDate(long timestamp) {
        return formatDate(timestamp);
    }

    /** Hours and minutes, "HH:mm". */
    public static String formatTime(long timestamp) {
        // 24-hour clock, so 2:05 pm shows as "14:05".
        return mySDF19TIME.format(new Date(timestamp));
    }

    public static String formatTimeSeconds(long timestamp) {
        Date date = new Date(timestamp);
        return sdfHmss.format(date);
    }

    /**
     * Adds milliseconds, "HH:mm:ss.SSS", e.g. "14:05:09.042".
     */
    public static String formatTimeMillis(long timestamp) {
        Date date = new Date(timestamp);
        return sdfHmssS.format(date);
    }

    public static String formatDayMonthShort(long timestamp) {
        return new SimpleDateFormat("dd MMM", Locale.US).format(new Date(timestamp));
    }

    public static String formatDayMonthTimeSecondsDot(long timestamp) {
        return yyyyReviewTime.format(new Date(timestamp));
    }

    public static String formatDayMonthTimeDot(long timestamp) {
        return monthDayTime.format(new Date(timestamp));
    }

    public static String formatMonthDayTimeSecondsDash(long timestamp) {
        // English month abbreviation, then day and time, joined by a dash.
        return new SimpleDateFormat("MMM-dd HH:mm:ss", Locale.US).format(new Date(timestamp));
    }

    public static String formatMonthDayYearTimeSeconds(long timestamp) {
        return transDailyTime3.format(new Date(timestamp));
    }

    /**
     * "MMMM" gives the full month name in the default locale, followed by day and 24-hour time.
     */
    public static String formatMonthNameDayTime(long timestamp) {
        return containZeroHour.format(new Date(timestamp));
    }

    public static String formatMonthDayYearComma(long timestamp) {
        return languageTime.format(new Date(timestamp));
    }

    public static String formatMonthDayTimeSeconds(long timestamp) {
        Date date = new Date(timestamp);
        return tradeTimeSdf.format(date);
    }

    /**
     * 1000 * 60 * 5 = 300000 ms; the product fits in an int before it is widened to long.
     */
    public static long getFiveMinutesMillis() {
        return 1000 * 60 * 5;
    }

    public static String formatMonthYear(long timestamp) {
        return monthYearFormat.format(new Date(timestamp));
    }

    /**
     * Date then time in "yyyy-MM-dd HH:mm:ss", with no zone or offset in the text.
     */
    public static String formatIsoDateTime(long timestamp) {
        Date date = new Date(timestamp);
        return YYYYMMDDHHMMSSTime.format(date);
    }

    /**
     * 12-hour clock with an am/pm marker in the default locale; a new formatter is built per call.
     */
    public static String formatTime12Hour(long timestamp) {
        return new SimpleDateFormat("hh:mm a").format(new Date(timestamp));
    }

    /**
     * 获取两个时间之间的天数差
     *
     * @param oldTime
     * @param newTime
     * @return
     */
    public static int daysBetween(long oldTime, long newTime) {
        // Truncating integer division gives whole 24-hour periods: 36 h gives 1, and a newTime
        // earlier than oldTime gives 0 or a negative count.
        return (int) ((newTime - oldTime) / 1000 / 60 / 60 / 24);
    }
}
