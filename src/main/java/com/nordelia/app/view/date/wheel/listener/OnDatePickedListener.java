/*
 * Callback that DatePicker invokes when OK is pressed, with the chosen date.
 */
package com.nordelia.app.view.date.wheel.listener;

public interface OnDatePickedListener {
    /**
     * month runs from 1 to 12.
     */
    void onDatePicked(int year, int month, int day);
}
