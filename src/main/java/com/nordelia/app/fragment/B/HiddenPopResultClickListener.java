/*
 * Click handler for a result shown at once while the fragment was hidden; the popup opens only on
 * this click, followed by a ThinkingData click report.
 */
package com.nordelia.app.fragment.B;

import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

class HiddenPopResultClickListener implements View.OnClickListener {
    final TradeResultRunnable task;

    HiddenPopResultClickListener(TradeResultRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {

        task.outer.showPopResult(task.tradesDataBean);
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }
}
