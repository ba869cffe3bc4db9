/*
 * Puts a DateWheelLayout under the BasePicker header and, on OK, hands its three current values to
 * the listener; without a listener OK only closes the sheet. getWheelLayout gives callers access
 * to range, mode and styling.
 */
package com.nordelia.app.view.date.wheel.widget;

import android.app.Activity;

import com.nordelia.app.view.date.wheel.listener.OnDatePickedListener;

/**
 * Bottom sheet to pick a date; OK reports year, month (1-12) and day.
 */
public class DatePicker extends BasePicker {
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Activity activity) {
        super(activity);
        wheelLayout = new DateWheelLayout(activity);
        setBody(wheelLayout);
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }

    @Override
    protected void onOk() {
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(wheelLayout.getSelectedYear(), wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
        }
    }
}
