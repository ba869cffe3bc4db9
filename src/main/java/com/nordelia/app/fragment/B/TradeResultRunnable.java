/*
 * Handles one trade result on a TradePNFragment: it records a demo or real result event, then
 * takes one of three display paths. When FlashResultManager suppresses results, or when the
 * fragment is hidden, the K-chart layout shows the result with a listener that opens the popup on
 * click; otherwise the popup opens directly and the position's time line is removed. If the chart
 * needs a delay, that work is posted on tvCall after the new-data animation time.
 */
package com.nordelia.app.fragment.B;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.FlashResultManager;

class TradeResultRunnable implements Runnable {
    final DealResultBean tradesDataBean;
    final TradePNFragment outer;

    TradeResultRunnable(TradePNFragment fragment, DealResultBean tradesDataBean) {
        outer = fragment;
        this.tradesDataBean = tradesDataBean;
    }

    @Override
    public void run() {
        // A null result does nothing, not even an upload.
        if (tradesDataBean == null) {
            return;
        }

        String stringTradeNum = tradesDataBean.getResultPositionId();
        if (outer.isDemoType(outer.userType)) {
            BaseBuried.getInstance().uploadBuried("down_order_result_demo", "main", BaseBuried.buiriedResponse, "show_tag_demo" + "," + "trade no:" + stringTradeNum);
        } else {
            BaseBuried.getInstance().uploadBuried("down_order_result_real", "main", BaseBuried.buiriedResponse, "show_tag_real" + "," + "trade no:" + stringTradeNum);
        }
        // Requires a user entity to be set; a null one throws here before any display work.
        UserManager.getInstance().getUserEntity().getUserId();
        boolean isNeedDelayShowResult = TradePNFragment.getKChartFrameLayout(outer).isNeedDelayShowResult(tradesDataBean);

        // Suppression is checked before hidden, so a hidden fragment with suppressed results takes
        // this first branch.
        if (FlashResultManager.getInstance().isNotShowResult()) {

            if (isNeedDelayShowResult) { //所谓的运行中时间轴右移时候，需要延迟放到时间轴移动做完之后做弹窗逻辑
                outer.tvCall.postDelayed(new DelayedPopResultRunnable(this), TradePNFragment.getKChartFrameLayout(outer).getNewDataAnimationTime());
                // A visible, unpaused fragment starts the time-line handling at once while the
                // posted result waits.
                if (!outer.isHidden() && !TradePNFragment.isPaused(outer)) {
                    outer.timeLineHandlerLogic(0);
                }
            } else {
                TradePNFragment.getKChartFrameLayout(outer).showResultLogic(tradesDataBean, new PopResultClickListener(this));
            }
            BaseBuried.getInstance().uploadBuried("down_order_result_real", "main", BaseBuried.buiriedResponse, "NotShowResultToday" + "," + "trade no:" + stringTradeNum);

        } else if (outer.isHidden()) {

            if (isNeedDelayShowResult) { //所谓的运行中时间轴右移时候，需要延迟放到时间轴移动做完之后做弹窗逻辑
                outer.tvCall.postDelayed(new HiddenDelayedPopResultRunnable(this), TradePNFragment.getKChartFrameLayout(outer).getNewDataAnimationTime());
                if (!outer.isHidden() && !TradePNFragment.isPaused(outer)) {
                    outer.timeLineHandlerLogic(0);
                }
            } else {
                TradePNFragment.getKChartFrameLayout(outer).showResultLogic(tradesDataBean, new HiddenPopResultClickListener(this));
            }
            BaseBuried.getInstance().uploadBuried("down_order_result_real", "main", BaseBuried.buiriedResponse, "page hidden" + "," + "trade no:" + stringTradeNum);

        } else {

            if (isNeedDelayShowResult) { //所谓的运行中时间轴右移时候，需要延迟放到时间轴移动做完之后做弹窗逻辑
                outer.tvCall.postDelayed(new DelayedRemoveLineRunnable(this), TradePNFragment.getKChartFrameLayout(outer).getNewDataAnimationTime());
                if (!outer.isHidden() && !TradePNFragment.isPaused(outer)) {
                    outer.timeLineHandlerLogic(0);
                }
            } else {
                outer.showPopResult(tradesDataBean);
                long positionId = Long.parseLong(tradesDataBean.getResultPositionId());
                TradePNFragment.getKChartFrameLayout(outer).removeTargetLineByPositionId(positionId);// 删除时间线
            }
            BaseBuried.getInstance().uploadBuried("down_order_result_real", "main", BaseBuried.buiriedResponse, "show result popup" + "," + "trade no:" + stringTradeNum);
        }
    }
}
