/*
 * Pads each time unit to at least two digits using Locale.US so the digits stay ASCII;
 * TimeWheelLayout uses it to label its wheels, and values of 100 or more print in full.
 */
package com.nordelia.app.view.date.wheel.listener;

import java.util.Locale;

/**
 * Shows hours, minutes and seconds with two digits, e.g. 08.
 */
public class UnitTimeFormatter {

    public String formatHour(int hour) {
        return String.format(Locale.US, "%02d", hour);
    }

    public String formatMinute(int minute) {
        return String.format(Locale.US, "%02d", minute);
    }

    public String formatSecond(int second) {
        return String.format(Locale.US, "%02d", second);
    }
}
