package com.nordelia.app.fragment.B.chart;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.ChartLoadingView;
import com.nordelia.app.view.YAxisViewN;
import com.view.lib.chart.KChartLineView;
import com.view.lib.chart.base.ISelectItem;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hosts the K-line chart together with the overlay layers for order lines, labels, split lines and
 * result points. It receives position callbacks from the last-line and last-candle views.
 */
public class KChartFrameLayout extends BaseFrameLayout implements KChartLastLineView.AnimalListener, KChartLastCandleView.AnimalListener, ISelectItem {

    // 针对用户下单订单的k线
    private List<KLineModel> targetMainLineList;

    // K线类型
    private int currentType = 1;

    private ChartListener chartListener;

    @Override
    protected void initView() {
        super.initView();
        initBindingChart();
    }

    @Override
    protected void initData() {
        super.initData();
        initOrderNormalValue();
        initOrderLinePaint();
    }

    @Override
    protected int layoutId() {
        return R.layout.item_kchart_float_line;
    }

    public void getDefaultDrawable() {
        try {
            // Theme 2 uses the light price shape for both drawables; every other theme gets the
            // dark shape and the solid blue circle. On an exception both fields keep their
            // previous values.
            if (ThemeManager.getCurrentTheme() == 2) {

                drawableTranslate = getResources().getDrawable(R.drawable.shape_current_price_light);
                drawSolid = getResources().getDrawable(R.drawable.shape_current_price_light);

            } else {
                drawableTranslate = getResources().getDrawable(R.drawable.shape_current_price_dark);
                drawSolid = getResources().getDrawable(R.drawable.view_light_blue_circle_solid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public void drawKChartViewY(float evY) {
        mKChartLineView.onAnimationProgress(evY);
    }

    public float getKchatXSpaecValueByType() {
        // Returns the int time-limit type widened to float.
        return mCurrentTimeLimitType;
    }

    public long getLastPointTime() {
        // Returns 0 when there is no adapter or it holds no points.
        return (mAdapter != null && mAdapter.getCount() > 0) ? ((KLineModel) mAdapter.getItem(mAdapter.getCount() - 1)).endTime : 0;
    }

    /**
     * 新数据的动画时间
     */
    public long getNewDataAnimationTime() {
        return mKChartLineView.getChartDataAnimation();
    }

    public int getChartPointCount() {

        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    public int getOrderListSize() {
        return orderList == null ? 0 : orderList.size();
    }

    public float getOpen(String priceText) {
        // A null or empty text gives 0. Non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(priceText)) return Float.parseFloat(priceText);
        return 0f;
    }

    // Indices of the views whose tagged order has the same order timestamp as the entity
    public List<Integer> getViewPosition(CurrentPositionListReturnEntity entity, List<View> viewList) {
        List<Integer> positionList = new ArrayList<>();
        for (int index = 0; index < viewList.size(); index++) {
            View view = viewList.get(index);
            if (view.getTag() != null && view.getTag() instanceof CurrentPositionListReturnEntity) {
                long orderTimestamp = ((CurrentPositionListReturnEntity) view.getTag()).getOrderTimestamp();
                if (entity.getOrderTimestamp() == orderTimestamp) positionList.add(index);
            }
        }
        return positionList;
    }

    /**
     * Stops worker threads and timers of the chart and axis views and drops pending candle-timer
     * messages with what=1. Messages with other codes stay queued.
     */
    public void onFragmentDetachWindow() {
        unRegisterEasyThread();
        stopTime();
        stopFlashTime();
        if (mKChartLineView != null) {
            mKChartLineView.detachWindowReleaseThread();
        }
        if (layout_y_space != null) {
            layout_y_space.detachWindowReleaseThread();
        }
        if (handlerCandleTimer != null) handlerCandleTimer.removeMessages(1);
    }

    /**
     * 通知当前价格移动
     */
    @Override
    public void currentPosition(final Object targetObj, final float currentPricePosition, final float currentFlushPosition) {
        // The target must be a KLineModel whose target object is a
        // CurrentPositionListReturnEntity. Models that are not in targetMainLineList are ignored.
        KLineModel klineModel = (KLineModel) targetObj;
        if (orderList != null) {
            for (int index = 0; index < orderList.size(); index++) {
                KLineModel downOrderLine = orderList.get(index);
                if (downOrderLine == null) continue;
                CurrentPositionListReturnEntity downOrderPosition = (CurrentPositionListReturnEntity) downOrderLine.getTargetObj();
                CurrentPositionListReturnEntity currentPosition = (CurrentPositionListReturnEntity) klineModel.getTargetObj();
                if (downOrderPosition != null && currentPosition != null && downOrderPosition.getPositionId() == currentPosition.getPositionId()) {
                    // The listener fires once per hidden down-order line. Both flags are then set,
                    // so later price moves do not fire it again for the same position.
                    if (!downOrderPosition.isShow() || !downOrderLine.isShow) {
                        if (chartListener != null) chartListener.downLineIsShow();
                        downOrderPosition.setShow(true);
                        downOrderLine.isShow = true;
                    }
                }
            }
            // This lookup sits inside the orderList check, so a null orderList means no line is
            // moved at all. currentFlushPosition does the lookup outside its check.
            int klineModelIndex = targetMainLineList.indexOf(klineModel);
            if (klineModelIndex < 0) return;

            final CurrentPositionListReturnEntity targetPositionListOBJ = (CurrentPositionListReturnEntity) klineModel.getTargetObj();
            if (targetPositionListOBJ == null) return;
            modifyLineViewXY(targetPositionListOBJ, currentPricePosition, currentFlushPosition, klineModel);
        }
    }

    @Override
    public void currentFlushPosition(final Object targetObj) {

        final KLineModel klineModel = (KLineModel) targetObj;
        if (orderList != null) {
            for (int index = 0; index < orderList.size(); index++) {
                KLineModel downOrderLine = orderList.get(index);
                if (downOrderLine == null) continue;
                CurrentPositionListReturnEntity downOrderPosition = (CurrentPositionListReturnEntity) downOrderLine.getTargetObj();
                CurrentPositionListReturnEntity currentPosition = (CurrentPositionListReturnEntity) klineModel.getTargetObj();
                if (downOrderPosition != null && currentPosition != null && downOrderPosition.getPositionId() == currentPosition.getPositionId()) {
                    if (!downOrderPosition.isShow() || !downOrderLine.isShow) {
                        if (null != chartListener) chartListener.downLineIsShow();
                        downOrderPosition.setShow(true);
                        downOrderLine.isShow = true;
                    }
                }
            }
        }
        // Unlike currentPosition, this still runs when orderList is null. targetMainLineList must
        // not be null here.
        int klineModelIndex = targetMainLineList.indexOf(klineModel);
        if (klineModelIndex < 0) return;

        final CurrentPositionListReturnEntity targetPositionListOBJ = (CurrentPositionListReturnEntity) klineModel.getTargetObj();
        if (targetPositionListOBJ == null) return;
        modifyFlushLineViewXY(klineModel, targetPositionListOBJ);

    }

    @Override
    public void currentFirstXPosition(final float tempLeft) {
        // Posted so the loading view's width is measured before it is used. Its right edge is
        // placed at tempLeft: tempLeft 300 with width 80 gives x=220.
        historyLoadingView.post(new Runnable() {
            @Override
            public void run() {
                int viewWidth = getHistoryLoadingView(KChartFrameLayout.this).getWidth();
                if (getHistoryLoadingView(KChartFrameLayout.this).getVisibility() != View.VISIBLE)
                    getHistoryLoadingView(KChartFrameLayout.this).setVisibility(View.VISIBLE);
                float tempLeftReal = tempLeft - viewWidth;
                // setX is skipped when the view is already at that position.
                if (getHistoryLoadingView(KChartFrameLayout.this).getX() != tempLeftReal)
                    getHistoryLoadingView(KChartFrameLayout.this).setX(tempLeftReal);
                getHistoryLoadingView(KChartFrameLayout.this).startAnimation();
            }
        });
    }

    @Override
    public void currentLastPosition(int lastItemIndex) {
        try {
            // targetLineViewList and targetResultLineViewList are read at the same index. When the
            // result list is shorter, the IndexOutOfBoundsException is swallowed and only the line
            // view is hidden.
            if (null != targetMainLineList && null != targetLineViewList) {

                for (KLineModel klineModel : targetMainLineList) {

                    // Models whose id is past lastItemIndex have their lines hidden, not removed,
                    // so they can be shown again later.
                    if (klineModel == null || klineModel.getId() <= lastItemIndex) continue;

                    int klineModelIndex = targetMainLineList.indexOf(klineModel);
                    if (klineModelIndex < 0) continue;
                    CurrentPositionListReturnEntity targetPositionListOBJ = (CurrentPositionListReturnEntity) klineModel.getTargetObj();

                    List<Integer> viewPositionList = getViewPosition(targetPositionListOBJ, targetLineViewList);

                    for (int index = 0; index < viewPositionList.size(); index++) {
                        int viewPosition = viewPositionList.get(index);
                        View targetLineView = null;
                        View targetResutLineView = null;
                        try {
                            targetLineView = targetLineViewList.get(viewPosition);
                        } catch (IndexOutOfBoundsException exception) {

                        }
                        try {
                            targetResutLineView = targetResultLineViewList.get(viewPosition);
                        } catch (IndexOutOfBoundsException exception) {

                        }
                        // The result view is hidden only together with a visible line view. One
                        // that is already hidden leaves its result view as it is.
                        if (targetLineView != null && targetLineView.getVisibility() == View.VISIBLE) {
                            targetLineView.setVisibility(View.INVISIBLE);
                            if (targetResutLineView != null) targetResutLineView.setVisibility(View.INVISIBLE);
                        }
                    }
                    viewPositionList.clear();
                }
            }
        } catch (Exception exception) {

        }

    }

    public void notifyLastItem(CurrentTimeLineReturnEntity mPriceLabelID_Time) {
        try {
            // The chart's last candle takes the live price as its Close. An empty adapter gives
            // index -1 and a price that is not a number makes Float.parseFloat throw; either
            // exception is caught and only printed, leaving the chart as it was.
            String priceLable = String.valueOf(mPriceLabelID_Time.getCp());
            if (TextUtils.isEmpty(priceLable)) return;
            KLineModel KChartModel = (KLineModel) mAdapter.getItem(mAdapter.getCount() - 1);
            float currentPriceFloat = getOpen(priceLable);
            // Low is reset to Open before the unchanged-price check, so it is rewritten on every
            // call, even when the method returns early below.
            KChartModel.Low = KChartModel.Open;
            // The same price text as last time returns here without notifying the adapter, so
            // redraws happen only on a real price change.
            if (priceLable.equals(KChartModel.cp)) {
                return;
            }
            KChartModel.cp = priceLable;
            KChartModel.Low = KChartModel.Open;
            KChartModel.Close = currentPriceFloat;
            KChartModel.endTime = mPriceLabelID_Time.getPriceTime();
            mAdapter.notifyDataSetChanged();
            // This runs after notifyDataSetChanged, so the front and last values are taken from
            // the candle as just updated.
            setFrontAndLastValue(KChartModel.getCp());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public boolean isNormalDataType() {
        // Types 1, 3 and 5 count as normal. The default currentType of 1 is therefore normal.
        return (currentType == 1 || currentType == 3 || currentType == 5);
    }

    public boolean isNeedDelayShowResult(DealResultBean entity) {
        // A null entity never delays the result.
        if (entity == null) return false;
        return mKChartLineView.isSettleTimeReached(entity.getSettleTimestamp());
    }

    /**
     * Fills the h-prefixed fields of currentItem from its raw OHLC and the previous item's hOpen.
     * Open, Close, High and Low must already be set.
     */
    public void dealHAModelData(float haLastHOpen, KLineModel currentItem) {
        // hClose is the mean of the four raw prices. For example, O=10, C=12, H=13, L=9 gives
        // hClose=11.
        float currentHClose = (currentItem.Open + currentItem.Close + currentItem.High + currentItem.Low) / 4f;
        currentItem.hClose = currentHClose;
        // A haLastHOpen of 0 or less falls back to the raw Open. With the numbers above that gives
        // hOpen=10, so hClose 11 >= hOpen 10, hHigh=max(11,13)=13 and hLow=min(10,9)=9.
        currentItem.hOpen = haLastHOpen > 0 ? haLastHOpen : currentItem.Open;
        if (currentHClose >= currentItem.hOpen) {
            currentItem.hHigh = Math.max(currentHClose, currentItem.High);
            currentItem.hLow = Math.min(currentItem.hOpen, currentItem.Low);
        } else {
            currentItem.hHigh = Math.max(currentItem.hOpen, currentItem.High);
            currentItem.hLow = Math.min(currentItem.hClose, currentItem.Low);
        }

    }

    /**
     * Builds a flat marker candle at sourceModel.kTime + timeOffset. Every time field gets that
     * one value and every price gets the source Open. For example, kTime 60000 with offset 1500
     * gives 61500 for kTime, fTime, endTime, from and to.
     */
    public KLineModel insetKLineDownOrderBean(KLineModel sourceModel, long timeOffset) {
        KLineModel downOrderModel = new KLineModel();
        long orderTime = sourceModel.kTime + timeOffset;
        downOrderModel.kTime = orderTime;
        downOrderModel.fTime = orderTime;
        downOrderModel.endTime = orderTime;
        downOrderModel.from = orderTime;
        downOrderModel.to = orderTime;
        downOrderModel.Open = sourceModel.Open;
        float openPrice = sourceModel.Open;
        downOrderModel.Close = openPrice;
        downOrderModel.High = openPrice;
        downOrderModel.Low = openPrice;
        downOrderModel.cp = sourceModel.cp;
        downOrderModel.isFirst = sourceModel.isFirst;
        downOrderModel.inf = sourceModel.getInf();
        return downOrderModel;
    }


    private Handler handlerCandleTimer;

    /**
     * Defaults to 1 until another type is set.
     */
    private int mCurrentTimeLimitType = 1;

    // K线位置绘制
    private KChartLineView mKChartLineView;

    // Y坐标轴
    private YAxisViewN layout_y_space;

    private FrameLayout layout_lines, layout_lines_result, layout_lines_label, layout_lines_split;

    private ChartLoadingView historyLoadingView;

    private Drawable drawableTranslate, drawSolid;

    private KChartAdapter mAdapter;

    // 订单的所有K线
    private List<KLineModel> orderList;

    // 用户下单的订单变成一条条的线，直线视图
    private List<View> targetLineViewList, targetCenterOrderTypeViewList, targetResultLineViewList;

    private List<View> targetCenterLineViewList, targetCenterSplitLineViewList;

    private List<View> flashOrderLineViewList, flashOrderFirstCircleViewList, flashOrderEndCircleViewList,
            flashOrderKCircleViewList, flashOrderResultViewList;


    /**
     * Removes flash-order lines, circles and result points whose time unit equals priceLimitType
     * and whose time is at or before modifyAmountTimeUtils; the cutoff is inclusive. Matches are
     * first collected, then taken out of the lists after each scan, so the index loops never see a
     * list shrink.
     */
    public void flashRemoveTargetLine(long modifyAmountTimeUtils, int priceLimitType) {
        try {
            List<KLineModel> needRemoveTargetMainLineList = new ArrayList<>();
            List<View> needRemoveFlashOrderLineViewList = new ArrayList<>();
            List<View> needRemoveFlashOrderFirstCircleViewList = new ArrayList<>();
            List<View> needRemoveFlashOrderEndOrderCircleViewList = new ArrayList<>();
            List<View> flashUserCircleViewList = new ArrayList<>();
            List<View> resultList = new ArrayList<>();

            for (int index = 0; index < targetMainLineList.size(); index++) {
                KLineModel item = targetMainLineList.get(index);
                if (item == null) continue;
                Object targetOBJ = item.getTargetObj();
                if (targetOBJ instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetPositionListOBJ = (CurrentPositionListReturnEntity) targetOBJ;
                    if (targetPositionListOBJ.getTimeUnit() != priceLimitType) continue;
                } else {
                    continue;
                }
                if (item.getKTime() <= modifyAmountTimeUtils) {
                    needRemoveTargetMainLineList.add(item);
                    item.isSelect = false;
                    mKChartLineView.removeOrderLine(item);
                }
            }

            for (int index = 0; index < flashOrderLineViewList.size(); index++) {
                View targetLineView = flashOrderLineViewList.get(index);
                if (targetLineView == null) continue;
                if (targetLineView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetLineView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else {
                    continue;
                }
                long orderTimestamp = ((CurrentPositionListReturnEntity) targetLineView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveFlashOrderLineViewList.add(targetLineView);
                    layout_lines.removeView(targetLineView);
                }
            }

            for (int index = 0; index < flashOrderFirstCircleViewList.size(); index++) {
                View targetCircleView = flashOrderFirstCircleViewList.get(index);
                if (targetCircleView == null) continue;
                if (targetCircleView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetCircleView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else {
                    continue;
                }
                long orderTimestamp = ((CurrentPositionListReturnEntity) targetCircleView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveFlashOrderFirstCircleViewList.add(targetCircleView);
                    layout_lines.removeView(targetCircleView);
                }
            }

            for (int index = 0; index < flashOrderEndCircleViewList.size(); index++) {
                View targetCircleView = flashOrderEndCircleViewList.get(index);
                if (targetCircleView == null) continue;
                if (targetCircleView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetCircleView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else {
                    continue;
                }
                long orderTimestamp = ((CurrentPositionListReturnEntity) targetCircleView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveFlashOrderEndOrderCircleViewList.add(targetCircleView);
                    layout_lines.removeView(targetCircleView);
                }
            }

            for (int index = 0; index < flashOrderKCircleViewList.size(); index++) {
                View targetCircleView = flashOrderKCircleViewList.get(index);
                if (targetCircleView == null) continue;
                if (targetCircleView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetCircleView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else {
                    continue;
                }
                long orderTimestamp = ((CurrentPositionListReturnEntity) targetCircleView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    flashUserCircleViewList.add(targetCircleView);
                    layout_lines.removeView(targetCircleView);
                }
            }

            for (int index = 0; index < flashOrderResultViewList.size(); index++) {
                View flashOrderResultView = flashOrderResultViewList.get(index);
                if (flashOrderResultView == null) continue;
                if (flashOrderResultView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) flashOrderResultView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else {
                    continue;
                }
                long orderTimestamp = ((CurrentPositionListReturnEntity) flashOrderResultView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    // A result view is removed at once only when its order is strictly older than
                    // the cutoff and an animation is still attached. An exact match with the
                    // cutoff, or no animation, goes through dismissResultPointAnimal and stays in
                    // flashOrderResultViewList.
                    if (orderTimestamp != modifyAmountTimeUtils && flashOrderResultView.getAnimation() != null) {
                        resultList.add(flashOrderResultView);
                        layout_lines_result.removeView(flashOrderResultView);
                    } else {
                        dismissResultPointAnimal(flashOrderResultView);
                    }
                }
            }

            if (!needRemoveTargetMainLineList.isEmpty())
                this.targetMainLineList.removeAll(needRemoveTargetMainLineList);
            if (!needRemoveFlashOrderLineViewList.isEmpty())
                this.flashOrderLineViewList.removeAll(needRemoveFlashOrderLineViewList);
            if (!needRemoveFlashOrderFirstCircleViewList.isEmpty())
                this.flashOrderFirstCircleViewList.removeAll(needRemoveFlashOrderFirstCircleViewList);
            if (!needRemoveFlashOrderEndOrderCircleViewList.isEmpty())
                this.flashOrderEndCircleViewList.removeAll(needRemoveFlashOrderEndOrderCircleViewList);
            if (!flashUserCircleViewList.isEmpty())
                this.flashOrderKCircleViewList.removeAll(flashUserCircleViewList);
            if (!resultList.isEmpty()) this.flashOrderResultViewList.removeAll(resultList);
            if (!needRemoveFlashOrderEndOrderCircleViewList.isEmpty())
                this.flashOrderEndCircleViewList.removeAll(needRemoveFlashOrderEndOrderCircleViewList);

            // The cast expects every order model to carry a CurrentPositionListReturnEntity. Any
            // other target ends the method in the catch, leaving the views already removed above
            // gone.
            for (KLineModel item : orderList) {
                if (((CurrentPositionListReturnEntity) item.getTargetObj()).getTimeUnit() != priceLimitType) continue;
                if (item.getKTime() <= modifyAmountTimeUtils) item.isSelect = false;
            }

            // This pass drops every unselected model, whatever its time unit, including models
            // cleared by earlier calls.
            Iterator<KLineModel> itemNow = orderList.iterator();
            while (itemNow.hasNext()) {
                KLineModel next = itemNow.next();
                if (!next.isSelect) itemNow.remove();
            }

        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }


    /**
     * Works like flashRemoveTargetLine for regular order lines, labels and split lines, plus flash
     * K-circles, end circles and lines, with the same inclusive cutoff and time-unit filter. First
     * circles and result points are not touched here. showResultAlphLogic runs only when every
     * step succeeded.
     */
    public void removeTargetLine(long modifyAmountTimeUtils, int priceLimitType) {
        try {
            List<KLineModel> needRemoveTargetMainLineList = new ArrayList<>();
            List<View> needRemoveTargetLineViewList = new ArrayList<>();
            List<View> needRemoveTargetOrderTypeList = new ArrayList<>();
            List<View> needRemoveResultLineView = new ArrayList<>();
            List<View> needRemoveTargetCenterLineViewList = new ArrayList<>();
            List<View> needRemoveTargetCenterSplitView = new ArrayList<>();
            List<View> needRemoveFlashOrderKCircleViewList = new ArrayList<>();
            List<View> needRemoveFlashOrderLineViewList = new ArrayList<>();
            List<View> needRemoveFlashOrderEndCircleViewList = new ArrayList<>();

            for (int index = 0; index < targetMainLineList.size(); index++) {
                KLineModel item = targetMainLineList.get(index);
                if (item == null) continue;
                Object targetOBJ = item.getTargetObj();
                if (targetOBJ instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetPositionListOBJ = (CurrentPositionListReturnEntity) targetOBJ;
                    if (targetPositionListOBJ.getTimeUnit() != priceLimitType) continue;

                } else {
                    continue;
                }

                if (item.getKTime() <= modifyAmountTimeUtils) {
                    needRemoveTargetMainLineList.add(item);
                    item.isSelect = false;
                    mKChartLineView.removeOrderLine(item);
                }
            }

            for (int index = 0; index < targetLineViewList.size(); index++) {

                View targetLineView = targetLineViewList.get(index);
                if (targetLineView == null) continue;

                if (targetLineView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetLineView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;

                } else {
                    continue;
                }

                long orderTimestamp = ((CurrentPositionListReturnEntity) targetLineView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveTargetLineViewList.add(targetLineView);
                    layout_lines.removeView(targetLineView);
                }
            }

            for (int index = 0; index < targetResultLineViewList.size(); index++) {
                View orderTypeView = targetResultLineViewList.get(index);
                if (orderTypeView == null) continue;

                if (orderTypeView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) orderTypeView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;

                } else {
                    continue;
                }

                long orderTimestamp = ((CurrentPositionListReturnEntity) orderTypeView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveResultLineView.add(orderTypeView);
                    layout_lines_result.removeView(orderTypeView);
                }
            }

            for (int index = 0; index < targetCenterLineViewList.size(); index++) {
                View orderTypeView = targetCenterLineViewList.get(index);
                if (orderTypeView == null) continue;

                if (orderTypeView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) orderTypeView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;

                } else {
                    continue;
                }

                long orderTimestamp = ((CurrentPositionListReturnEntity) orderTypeView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveTargetCenterLineViewList.add(orderTypeView);
                    layout_lines_label.removeView(orderTypeView);
                }
            }


            for (int index = 0; index < targetCenterSplitLineViewList.size(); index++) {
                View targetLineView = targetCenterSplitLineViewList.get(index);
                if (targetLineView == null) continue;

                if (targetLineView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetLineView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;

                } else { continue;}

                long orderTimestamp = ((CurrentPositionListReturnEntity) targetLineView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveTargetCenterSplitView.add(targetLineView);
                    layout_lines_split.removeView(targetLineView);
                }
            }


            for (int index = 0; index < targetCenterOrderTypeViewList.size(); index++) {
                View targetLineView = targetCenterOrderTypeViewList.get(index);
                if (targetLineView == null) continue;

                if (targetLineView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetLineView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else { continue; }

                long orderTimestamp = ((CurrentPositionListReturnEntity) targetLineView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveTargetOrderTypeList.add(targetLineView);
                    layout_lines.removeView(targetLineView);
                }
            }

            for (int index = 0; index < flashOrderKCircleViewList.size(); index++) {
                View targetLineView = flashOrderKCircleViewList.get(index);
                if (targetLineView == null) continue;

                if (targetLineView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetLineView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else { continue; }

                long orderTimestamp = ((CurrentPositionListReturnEntity) targetLineView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveFlashOrderKCircleViewList.add(targetLineView);
                    layout_lines.removeView(targetLineView);
                }
            }

            for (int index = 0; index < flashOrderEndCircleViewList.size(); index++) {
                View targetCircleView = flashOrderEndCircleViewList.get(index);
                if (targetCircleView == null) continue;

                if (targetCircleView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetCircleView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;

                } else { continue; }

                long orderTimestamp = ((CurrentPositionListReturnEntity) targetCircleView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveFlashOrderEndCircleViewList.add(targetCircleView);
                    layout_lines.removeView(targetCircleView);
                }
            }

            for (int index = 0; index < flashOrderLineViewList.size(); index++) {
                View targetCircleView = flashOrderLineViewList.get(index);
                if (targetCircleView == null) continue;

                if (targetCircleView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetCircleView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;

                } else { continue; }

                long orderTimestamp = ((CurrentPositionListReturnEntity) targetCircleView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveFlashOrderLineViewList.add(targetCircleView);
                    layout_lines.removeView(targetCircleView);
                }
            }

            if (needRemoveTargetMainLineList.size() > 0)
                targetMainLineList.removeAll(needRemoveTargetMainLineList);
            if (needRemoveTargetLineViewList.size() > 0)
                targetLineViewList.removeAll(needRemoveTargetLineViewList);
            if (needRemoveTargetOrderTypeList.size() > 0)
                targetCenterOrderTypeViewList.removeAll(needRemoveTargetOrderTypeList);
            if (needRemoveResultLineView.size() > 0)
                targetResultLineViewList.removeAll(needRemoveResultLineView);
            if (needRemoveTargetCenterLineViewList.size() > 0)
                targetCenterLineViewList.removeAll(needRemoveTargetCenterLineViewList);
            if (needRemoveTargetCenterSplitView.size() > 0) targetCenterSplitLineViewList.removeAll(needRemoveTargetCenterSplitView);
            if (!needRemoveFlashOrderKCircleViewList.isEmpty()) flashOrderKCircleViewList.removeAll(needRemoveFlashOrderKCircleViewList);
            if (!needRemoveFlashOrderEndCircleViewList.isEmpty()) flashOrderEndCircleViewList.removeAll(needRemoveFlashOrderEndCircleViewList);
            if (!needRemoveFlashOrderLineViewList.isEmpty()) flashOrderLineViewList.removeAll(needRemoveFlashOrderLineViewList);

            // Every order model must carry a CurrentPositionListReturnEntity, or the cast throws
            // and showResultAlphLogic is skipped.
            for (KLineModel item : orderList) {
                if (((CurrentPositionListReturnEntity) item.getTargetObj()).getTimeUnit() != priceLimitType) continue;
                if (item.getKTime() <= modifyAmountTimeUtils) { item.isSelect = false; }
            }

            Iterator<KLineModel> itemNow = orderList.iterator();
            while (itemNow.hasNext()) {
                KLineModel next = itemNow.next();
                if (!next.isSelect) { itemNow.remove(); }
            }

            showResultAlphLogic();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

}
