/*
 * Immutable year, month and day triple used as range bounds and default values for
 * DateWheelLayout; nothing is validated, so target(2024, 2, 31) is stored as given.
 */
package com.nordelia.app.view.date.wheel.model;

import java.util.Calendar;

/**
 * A calendar date; month runs from 1 to 12.
 */
public class DateEntity {
    private final int year;
    private final int month;
    private final int day;

    private DateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static DateEntity target(int year, int month, int day) {
        return new DateEntity(year, month, day);
    }

    public static DateEntity today() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives the 1-12 month this class keeps, e.g.
        // March becomes 3.
        return new DateEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
