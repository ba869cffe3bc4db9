/*
 * Deferred step that opens the trade result popup and then removes that position's chart line; a
 * non-numeric position id throws NumberFormatException.
 */
package com.nordelia.app.fragment.B;

class DelayedRemoveLineRunnable implements Runnable {
    final TradeResultRunnable task;

    DelayedRemoveLineRunnable(TradeResultRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.outer.showPopResult(task.tradesDataBean);
        long positionId = Long.parseLong(task.tradesDataBean.getResultPositionId());
        TradePNFragment.getKChartFrameLayout(task.outer).removeTargetLineByPositionId(positionId);// 删除时间线
    }
}
