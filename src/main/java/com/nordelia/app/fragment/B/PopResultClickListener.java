/*
 * Click handler for a result shown at once in the suppressed-results branch: the popup opens only
 * when clicked, then the click goes to ThinkingData.
 */
package com.nordelia.app.fragment.B;

import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

class PopResultClickListener implements View.OnClickListener {
    final TradeResultRunnable task;

    PopResultClickListener(TradeResultRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {

        task.outer.showPopResult(task.tradesDataBean);
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }
}
