/*
 * Click handler for a delayed result banner: it reaches the trade task through the wrapping
 * runnable, opens that trade's result popup, then reports the click to ThinkingData.
 */
package com.nordelia.app.fragment.B;

import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

class DelayedPopResultClickListener implements View.OnClickListener {
    final DelayedPopResultRunnable runnable;

    DelayedPopResultClickListener(DelayedPopResultRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        runnable.task.outer.showPopResult(runnable.task.tradesDataBean);
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }
}
