/*
 * Stacks a row of three unit labels above a TimeWheelLayout in the BasePicker body and reports the
 * wheels' values to the listener on OK. The labels start empty. Callers set their text through the
 * getTv_modal_item getters, which run left to right as hour, minute and second.
 */
package com.nordelia.app.view.date.wheel.widget;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordelia.app.view.date.wheel.listener.OnTimePickedListener;

/**
 * Bottom sheet to pick a time, with a unit label over each wheel; OK reports hour, minute and
 * second.
 */
public class TimePicker extends BasePicker {
    private final TimeWheelLayout wheelLayout;
    private final TextView[] unitViews = new TextView[3];
    private OnTimePickedListener onTimePickedListener;

    public TimePicker(Activity activity) {
        super(activity);
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        LinearLayout units = new LinearLayout(activity);
        for (int i = 0; i < unitViews.length; i++) {
            unitViews[i] = new TextView(activity);
            unitViews[i].setGravity(Gravity.CENTER);
            // Equal weights match the wheels' equal weights, so each label sits over its wheel
            // when all three are shown.
            units.addView(unitViews[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheelLayout = new TimeWheelLayout(activity);
        body.addView(units);
        body.addView(wheelLayout);
        setBody(body);
    }

    public TimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public TextView getTv_modal_item_1() {
        return unitViews[0];
    }

    public TextView getTv_modal_item_2() {
        return unitViews[1];
    }

    public TextView getTv_modal_item_3() {
        return unitViews[2];
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        onTimePickedListener = listener;
    }

    @Override
    protected void onOk() {
        if (onTimePickedListener != null) {
            // getSelectedSecond reports 0 while the seconds wheel is hidden.
            onTimePickedListener.onTimePicked(wheelLayout.getSelectedHour(), wheelLayout.getSelectedMinute(), wheelLayout.getSelectedSecond());
        }
    }
}
