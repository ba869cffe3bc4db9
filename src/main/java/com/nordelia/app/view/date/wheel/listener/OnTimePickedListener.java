/*
 * Callback that TimePicker invokes on OK; second is 0 when the seconds wheel is hidden.
 */
package com.nordelia.app.view.date.wheel.listener;

public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
