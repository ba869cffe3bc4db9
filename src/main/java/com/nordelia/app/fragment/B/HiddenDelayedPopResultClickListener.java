/*
 * Click handler for a result that was shown after a delay while the fragment was hidden; it opens
 * the trade's result popup and reports the click to ThinkingData.
 */
package com.nordelia.app.fragment.B;

import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

class HiddenDelayedPopResultClickListener implements View.OnClickListener {
    final HiddenDelayedPopResultRunnable runnable;

    HiddenDelayedPopResultClickListener(HiddenDelayedPopResultRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        runnable.task.outer.showPopResult(runnable.task.tradesDataBean);
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }
}
