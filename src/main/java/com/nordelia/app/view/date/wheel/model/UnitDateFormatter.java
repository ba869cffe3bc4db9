/*
 * Default labels for DateWheelLayout's wheels; Locale.US keeps the padded digits ASCII, and a
 * subclass can override single units.
 */
package com.nordelia.app.view.date.wheel.model;

import java.util.Locale;

/**
 * Shows the year as is and month and day with two digits, e.g. 2024 / 03 / 09.
 */
public class UnitDateFormatter {

    public String formatYear(int year) {
        return String.valueOf(year);
    }

    public String formatMonth(int month) {
        return String.format(Locale.US, "%02d", month);
    }

    public String formatDay(int day) {
        return String.format(Locale.US, "%02d", day);
    }
}
