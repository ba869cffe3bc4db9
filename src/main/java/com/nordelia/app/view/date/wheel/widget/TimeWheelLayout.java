/*
 * Fixes the three wheels to 0-23, 0-59 and 0-59 and starts on the current time. Changing the
 * formatter rebuilds the ranges with the current selection, so the new labels show at once.
 */
package com.nordelia.app.view.date.wheel.widget;

import android.content.Context;
import android.view.View;

import com.nordelia.app.view.date.wheel.listener.UnitTimeFormatter;
import com.nordelia.app.view.date.wheel.model.TimeEntity;

/**
 * Hour (0-23), minute and second wheels. Time mode 0 hides the seconds, 1 shows them.
 */
public class TimeWheelLayout extends BaseWheelLayout {
    private UnitTimeFormatter timeFormatter = new UnitTimeFormatter();

    public TimeWheelLayout(Context context) {
        super(context, 3);
        setDefaultValue(TimeEntity.now());
    }

    public void setTimeMode(int timeMode) {
        // Any mode other than 1 hides the seconds wheel.
        wheels[2].setVisibility(timeMode == 1 ? View.VISIBLE : View.GONE);
    }

    public void setTimeFormatter(UnitTimeFormatter formatter) {
        timeFormatter = formatter;
        setValues(getSelectedHour(), getSelectedMinute(), getSelectedSecond());
    }

    public void setDefaultValue(Object value) {
        // The argument must be a TimeEntity; out-of-range values are clamped, e.g. minute 75
        // becomes 59.
        TimeEntity time = (TimeEntity) value;
        setValues(time.getHour(), time.getMinute(), time.getSecond());
    }

    private void setValues(int hour, int minute, int second) {
        setRange(wheels[0], 0, 23, hour, value -> timeFormatter.formatHour(value));
        setRange(wheels[1], 0, 59, minute, value -> timeFormatter.formatMinute(value));
        setRange(wheels[2], 0, 59, second, value -> timeFormatter.formatSecond(value));
    }

    public int getSelectedHour() {
        return wheels[0].getValue();
    }

    public int getSelectedMinute() {
        return wheels[1].getValue();
    }

    public int getSelectedSecond() {
        // Hidden seconds count as 0, so mode 0 always reports whole minutes.
        return wheels[2].getVisibility() == View.VISIBLE ? wheels[2].getValue() : 0;
    }
}
