/*
 * Deferred step for the hidden-fragment case that shows the trade result on the K-chart layout,
 * with a click listener that opens the popup.
 */
package com.nordelia.app.fragment.B;

class HiddenDelayedPopResultRunnable implements Runnable {
    final TradeResultRunnable task;

    HiddenDelayedPopResultRunnable(TradeResultRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        TradePNFragment.getKChartFrameLayout(task.outer).showResultLogic(task.tradesDataBean, new HiddenDelayedPopResultClickListener(this));
    }
}
