/*
 * Deferred step that has the K-chart layout show the trade result, with a click listener that
 * opens the result popup.
 */
package com.nordelia.app.fragment.B;

class DelayedPopResultRunnable implements Runnable {
    final TradeResultRunnable task;

    DelayedPopResultRunnable(TradeResultRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        TradePNFragment.getKChartFrameLayout(task.outer).showResultLogic(task.tradesDataBean, new DelayedPopResultClickListener(this));
    }


}
