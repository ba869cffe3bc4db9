/*
 * Keeps three wheels consistent with a start and end date. The year wheel spans the two years, the
 * month wheel is cut at the boundary years, and the day wheel is cut at the boundary months and at
 * each month's length. Every change of year or month, and every new range or formatter, rebuilds
 * all three ranges through refresh.
 */
package com.nordelia.app.view.date.wheel.widget;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.nordelia.app.view.date.wheel.model.DateEntity;
import com.nordelia.app.view.date.wheel.model.UnitDateFormatter;

import java.util.Calendar;

/**
 * Year, month and day wheels within a start and end date. Date mode 0 shows all three, 1 year and
 * month, 2 month and day.
 */
public class DateWheelLayout extends BaseWheelLayout {
    /**
     * These bounds apply until setRange is called; the constructor starts on today, clamped into
     * them.
     */
    private DateEntity startValue = DateEntity.target(2000, 1, 1);
    private DateEntity endValue = DateEntity.target(2080, 12, 31);
    private UnitDateFormatter dateFormatter = new UnitDateFormatter();

    public DateWheelLayout(Context context) {
        super(context, 3);
        NumberPicker.OnValueChangeListener linkage = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A scrolled year or month rebuilds the month and day ranges. The day restarts at
                // 1 or stays, clamped to the new month, e.g. 31 becomes 30 in April.
                refresh(getSelectedYear(), getSelectedMonth(), resetWhenLinkage ? 1 : getSelectedDay());
            }
        };
        wheels[0].setOnValueChangedListener(linkage);
        wheels[1].setOnValueChangedListener(linkage);
        setRange(startValue, endValue, DateEntity.today());
    }

    public void setDateMode(int dateMode) {
        // Mode 2 hides the year and mode 1 hides the day; any other value shows all wheels. Hidden
        // wheels still hold values, and the getters return them.
        wheels[0].setVisibility(dateMode == 2 ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(dateMode == 1 ? View.GONE : View.VISIBLE);
    }

    public void setDateFormatter(UnitDateFormatter formatter) {
        dateFormatter = formatter;
        refresh(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    public void setRange(Object startValue, Object endValue, Object defaultValue) {
        this.startValue = (DateEntity) startValue;
        this.endValue = (DateEntity) endValue;
        // The arguments must be DateEntity, or a ClassCastException follows; a null default
        // selects the start date.
        DateEntity value = defaultValue == null ? this.startValue : (DateEntity) defaultValue;
        refresh(value.getYear(), value.getMonth(), value.getDay());
    }

    private void refresh(int year, int month, int day) {
        setRange(wheels[0], startValue.getYear(), endValue.getYear(), year, value -> dateFormatter.formatYear(value));
        // The clamped year is read back before bounding the months. For example, with a start of
        // 2000-03-05 and year 2000, months 3-12 are allowed, and in March days 5-31.
        year = wheels[0].getValue();
        int minMonth = year == startValue.getYear() ? startValue.getMonth() : 1;
        int maxMonth = year == endValue.getYear() ? endValue.getMonth() : 12;
        setRange(wheels[1], minMonth, maxMonth, month, value -> dateFormatter.formatMonth(value));
        month = wheels[1].getValue();
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set so the calendar holds exactly the chosen month when asked for its length,
        // e.g. 29 for February 2024.
        calendar.set(year, month - 1, 1);
        int minDay = year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1;
        int maxDay = year == endValue.getYear() && month == endValue.getMonth()
                ? endValue.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(wheels[2], minDay, maxDay, day, value -> dateFormatter.formatDay(value));
    }

    public int getSelectedYear() {
        return wheels[0].getValue();
    }

    public int getSelectedMonth() {
        return wheels[1].getValue();
    }

    public int getSelectedDay() {
        return wheels[2].getValue();
    }
}
