package com.nordelia.app.fragment.B.chart;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.ChartLoadingView;
import com.nordelia.app.view.YAxisViewN;
import com.view.lib.chart.KChartLineView;
import com.view.lib.chart.base.ISelectItem;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class KChartFrameLayout extends BaseFrameLayout implements KChartLastLineView.AnimalListener, KChartLastCandleView.AnimalListener, ISelectItem {
    int mScreenWidth;
    private KChartAdapter mAdapter;
    private KChartLineView mKChartLineView;

    private View tv_candle_time_bg;
    private ChartLoadingView historyLoadingView;

    private boolean isReset;
    private ScheduledExecutorService mScheduledExecutorService;


    private boolean isHasLimitSize = false;


    private boolean isLoadMoreEnd = false;

    /**
     * Pixel width the chart may be dragged past its newest point. It is reset on every load.
     */
    private float overScrollLimit = 400;
    /**
     * Overscroll computed at load time, used as the upper cap when zooming.
     */
    private float defaultOverScrollLimit;
    int tvCandleTimeWidth = 0;
    private int candleTime = 1;
    /**
     * Base number of minutes visible at scale 1, multiplied by the minutes per candle type.
     */
    private float screenT = 60;
    private BigDecimal bigDecimalDivider;
    private Paint mTextYvaluePaint = new Paint();
    int dpOnePx = 0;


    private List<KLineModel> orderList;
    private List<View> targetResultLineViewList;
    private List<View> targetLineViewList;
    private List<View> targetCenterOrderTypeViewList;
    private List<View> targetCenterLineViewList;
    private List<View> targetCenterSplitLineViewList;

    private List<View> flashOrderLineViewList;
    private List<View> flashOrderKCircleViewList;
    private List<View> flashOrderEndCircleViewList;
    private View layout_y_axis;
    private YAxisViewN layout_y_space;
    private int yAxisViewWidth;

    private int orderResultWidth;
    private int currentType = 1;
    private int currentChatType = 1;
    private int mCurrentTimeLimitType = 1;
    private TextView tv_candle_time;
    /**
     * Floor of 20 px is enforced wherever this is recomputed.
     */
    private float mCandleTimeXMargin = 20;

    /**
     * Settles one position across every overlay list. Only views tagged with a
     * CurrentPositionListReturnEntity take part, and each list stops at its first id match. Result
     * -2 marks the entity settled. All overlays are hidden except the end circle, which is made
     * visible. startTime() runs once all lists are updated.
     */
    public synchronized void showResultLogic(DealResultBean dealResultBean, View.OnClickListener goProductListener) {
        if (dealResultBean != null) {
            String positionIdStr = dealResultBean.getResultPositionId();

            for (final View resultView : targetResultLineViewList) {
                Object t = resultView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                CurrentPositionListReturnEntity kLineModel = (CurrentPositionListReturnEntity) resultView.getTag();
                // This reset runs for every tagged result view scanned before the match, not only
                // the matching one.
                if (kLineModel.getTimeDown() < -99) {
                    kLineModel.setTimeDown(10);
                }

                // Concatenating with "" turns the id into a string so it can be compared with the
                // result's string id.
                String kLineModelId = kLineModel.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    initResultInfo(dealResultBean, resultView, goProductListener);
                    break;
                }
            }

            for (final View lineView : targetLineViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                //结果更新，并且上方创建的线要消失。
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();
                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    showResultLineViewLogic(lineView);
                    currentPositionListReturnEntity.setResult(-2);

                    new StringBuilder().append("setGone:").append(lineView.toString()).toString();
                    break;
                }
            }

            for (final View lineView : targetCenterOrderTypeViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                //结果更新，并且上方创建的线要消失。
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();

                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    currentPositionListReturnEntity.setResult(-2);

                    lineView.setVisibility(View.GONE);
                    break;
                }
            }
            for (final View lineView : targetCenterLineViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                //结果更新，并且上方创建的线要消失。
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();

                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    currentPositionListReturnEntity.setResult(-2);

                    lineView.setVisibility(View.GONE);
                    break;
                }
            }
            for (final View lineView : targetCenterSplitLineViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                //结果更新，并且上方创建的线要消失。
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();

                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    currentPositionListReturnEntity.setResult(-2);

                    lineView.setVisibility(View.GONE);
                    break;
                }
            }
            for (final View lineView : flashOrderLineViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                //结果更新，并且上方创建的线要消失。
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();

                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    currentPositionListReturnEntity.setResult(-2);

                    lineView.setVisibility(View.GONE);
                    break;
                }
            }
            for (final View lineView : flashOrderKCircleViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                //结果更新，并且上方创建的线要消失。
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();

                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    currentPositionListReturnEntity.setResult(-2);

                    lineView.setVisibility(View.GONE);
                    break;
                }
            }
            for (final View lineView : flashOrderEndCircleViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();

                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    currentPositionListReturnEntity.setResult(-2);

                    lineView.setVisibility(View.VISIBLE);
                    break;
                }
            }
            startTime();
        }
    }

    public void startLoadChart(List<KLineModel> lineModelList, float maxValue, float minValue, int orderType, int currentType, int yLimitUnit, boolean isLandscape, int limitType) {


        new StringBuilder().append("order list:").append(orderList.size()).toString();
        if (isLandscape) {
            startLoadChartLand();
        }
        if (orderResultWidth == 0) {
            orderResultWidth = Utils.dpToPx(getContext(), 110);
        }

        checkLimitX();

        currentChatType = orderType;
        this.currentType = currentType;


        mCurrentTimeLimitType = limitType;

        // Before layout the view reports width 0, so the display width stands in.
        int width = mKChartLineView.getWidth();
        if (width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        mScreenWidth = width;

        if (mKChartLineView == null) {
            return;
        }
        resetLastPriceView();

        mKChartLineView.resetState();

        mAdapter.clearDatas();
        mKChartLineView.setScaleValue(1);

        // Candle interval depends on both the time type and the chart type, so it must be set
        // after currentChatType is stored.
        candleTime = getCandleTimeByLineType(currentType, currentChatType);
        // Zoom bounds are set per time type. A type not listed here keeps the bounds of the
        // previous load.
        if (currentType == 1) {
            mKChartLineView.setScaleMinValue(0.2f);
            mKChartLineView.setScaleXMax(2);
        } else if (currentType == 3) {
            mKChartLineView.setScaleMinValue(0.6f);
            mKChartLineView.setScaleXMax(3);
        } else if (currentType == 5) {
            mKChartLineView.setScaleMinValue(0.33f);
            mKChartLineView.setScaleXMax(5);
        } else if (currentType == 15) {
            mKChartLineView.setScaleMinValue(0.5f);
            mKChartLineView.setScaleXMax(3);
        } else if (currentType == 30) {
            mKChartLineView.setScaleMinValue(0.5f);
            mKChartLineView.setScaleXMax(2);
        }


        // Chart type 1 needs no right margin. Otherwise room is left for the candle time label:
        // 15dp for types 1 and 3, 30dp for type 5, and a cached 40dp for the rest.
        int extraMarginRight;
        if (currentChatType == 1) {
            extraMarginRight = 0;
        } else if (this.currentType == 1 || this.currentType == 3) {
            extraMarginRight = Utils.dpToPx(getContext(), 15);
        } else if (this.currentType == 5) {
            extraMarginRight = Utils.dpToPx(getContext(), 30);
        } else {
            if (tvCandleTimeWidth == 0) {
                tvCandleTimeWidth = Utils.dpToPx(getContext(), 40);
            }
            extraMarginRight = tvCandleTimeWidth;
        }

        mKChartLineView.setYValueLimitUnit(yLimitUnit);
        mKChartLineView.setExtraMarginRight(extraMarginRight);

        float baseValue = lineModelList.get(0).getClosePrice();
        if (mTextYvaluePaint == null) {
            mTextYvaluePaint = new Paint();
        }

        mTextYvaluePaint.setTextSize(getContext().getResources().getDimension(R.dimen.fontSize_10sp));
        float yAxisWidth = mKChartLineView.measureYAxisWidth(mTextYvaluePaint, baseValue);


        if (currentChatType != 1) {
            tv_candle_time.setVisibility(VISIBLE);
            tv_candle_time_bg.setVisibility(View.VISIBLE);
        } else {
            tv_candle_time.setVisibility(View.GONE);
            tv_candle_time_bg.setVisibility(View.GONE);
        }

        // Visible span in minutes is screenT times the minutes per candle type. With screenT 60
        // and type 5 this is 300. An unlisted type keeps 60.
        float actualScreenT = screenT;
        switch (this.currentType) {
            case 1:
                actualScreenT *= 1;
                break;
            case 3:
                actualScreenT *= 3;
                break;
            case 5:
                actualScreenT *= 5;
                break;
            case 15:
                actualScreenT *= 15;
                break;
            case 30:
                actualScreenT *= 30;
                break;
        }

        mKChartLineView.setLineType(currentType, currentChatType, mCurrentTimeLimitType);
        // Pixels per minute is the plot width without the y axis divided by the visible span. For
        // example, (1080 - 120) / 300 = 3.2 px.
        mKChartLineView.setPointWidth((width - yAxisWidth) / actualScreenT, yAxisWidth);
        yAxisViewWidth = (int) (mKChartLineView.measureValueWidth(baseValue) + 0.5f) + layout_y_space.getMarginRight();

        ConstraintLayout.LayoutParams paramsYaxis = (ConstraintLayout.LayoutParams) layout_y_axis.getLayoutParams();
        paramsYaxis.width = yAxisViewWidth;
        layout_y_axis.setLayoutParams(paramsYaxis);

        ConstraintLayout.LayoutParams layoutY = (ConstraintLayout.LayoutParams) layout_y_space.getLayoutParams();
        layoutY.width = yAxisViewWidth;
        layout_y_space.setLayoutParams(layoutY);

        float xSpace = mKChartLineView.getXSpace();
        // Margin for the candle countdown label is half a candle in pixels, with a floor of 20.
        // For example, 3.2 px * 5 / 2 = 8, which is raised to 20.
        mCandleTimeXMargin = mKChartLineView.getPointWidth() * (candleTime / 2f);
        if (mCandleTimeXMargin < 20) {
            mCandleTimeXMargin = 20;
        }
        resetLimitWidth((int) (xSpace * getKchatXSpaecValueByType()), (int) yAxisWidth);
        // Overscroll allowance is a quarter of the visible span converted to pixels. The default
        // copy later caps zoom-driven changes in updateValueByScaleChanged.
        defaultOverScrollLimit = overScrollLimit = mKChartLineView.scaleToPixels(actualScreenT / 4);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) historyLoadingView.getLayoutParams();
        // The history loading view is kept 10 px wider than the overscroll area it sits in.
        params.width = (int) (overScrollLimit + 10);
        historyLoadingView.setLayoutParams(params);
        if (historyLoadingView.getVisibility() != View.GONE) {
            historyLoadingView.setVisibility(GONE);
        }
        historyLoadingView.stopAnimation();

        mKChartLineView.setOverScrollLimitX(-overScrollLimit);
        mKChartLineView.setOverLimitOffset(-overScrollLimit);
        mKChartLineView.setNeedKLineNoDataMoveLength(0);
        mKChartLineView.setNewCandleMoveLength(0);

        isHasLimitSize = false;
        isLoadMoreEnd = false;


        pointAnimal();


        // A flat range would give a zero grid step, so each bound is pushed out by 5% of its own
        // magnitude. For example, 100/100 becomes 105/95 and -100/-100 becomes -95/-105. With both
        // bounds at 0 the range stays zero.
        if (maxValue == minValue) {
            maxValue += Math.abs(maxValue * 0.05f);
            minValue -= Math.abs(minValue * 0.05f);
        }

        // One quarter of the value range becomes the y-axis grid step. It is divided by
        // bigDecimalDivider and rounded half-down to yLimitUnit decimal places. For example, a
        // range of 10 gives 2.5 before the divider.
        BigDecimal b = new BigDecimal((maxValue - minValue) / 4).divide(bigDecimalDivider, yLimitUnit, BigDecimal.ROUND_HALF_DOWN);

        float yValueSpace = b.floatValue();
        try {
            String formatNum = b.toPlainString();

            // If changeYValueSpace returns text that does not parse, the exception is swallowed
            // and yValueSpace keeps the rounded value of b.
            String yFormatNum = changeYValueSpace(formatNum);
            yValueSpace = Float.parseFloat(yFormatNum);

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // In non-type-1 charts a new candle shifts the chart by one candle interval in pixels.
        if (currentChatType != 1) {
            mKChartLineView.setNewCandleMoveLength(candleTime * mKChartLineView.getPointWidth());
        }

        mKChartLineView.setYValueSpace(yValueSpace);
        // The adapter is filled between freeze() and restoreEnables(). Keep the header data load
        // inside that pair.
        mKChartLineView.freeze();
        mAdapter.addHeaderData(lineModelList);

        mKChartLineView.restoreEnables();
        isReset = false;


        addDataPointList(null);
        BaseBuried.getInstance().uploadBuried("tag_init_chart", "main", BaseBuried.buiriedLoadComplete);

        // The last model's cp becomes the front value. A failure here is only formatted into a
        // discarded string.
        if (lineModelList.size() > 0) {
            try {
                String frontVale = lineModelList.get(lineModelList.size() - 1).getCp();
                setFrontAndLastValue(frontVale);
            } catch (Exception e) {
                new StringBuilder().append("Exception:").append(e.getLocalizedMessage()).toString();
            }
        }
    }


    /**
     * Shuts the executor down without waiting for running tasks. Any exception goes to
     * firebaseCrashlytics.
     */
    public void stopTime() {
        try {
            if (mScheduledExecutorService != null) {
                if (!mScheduledExecutorService.isShutdown()) {
                    mScheduledExecutorService.shutdown();
                    mScheduledExecutorService = null;
                }
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }


    /**
     * Redraws only when the chart type actually changes.
     */
    public void updateChartType(int orderType) {
        if (mKChartLineView != null) {
            if (currentChatType != orderType) {
                currentChatType = orderType;
                mKChartLineView.setLineType(currentType, currentChatType, mCurrentTimeLimitType);
                mKChartLineView.onViewStateChanged();
            }
        }
    }

    /**
     * A null or empty page leaves the loading view as it is.
     */
    public void updateHistoryData(List<KLineModel> lineModelList) {
        if (lineModelList != null && lineModelList.size() > 0) {
            mAdapter.addFooterData(lineModelList);
            historyLoadingView.setVisibility(GONE);
        }
    }

    /**
     * Returns before storing the type when the adapter is empty, so the same type is applied again
     * on a later call.
     */
    public void updateLimitAreaWidth(int type) {
        if (mCurrentTimeLimitType == type) {
            return;
        }
        KLineModel kLineModel = (KLineModel) mAdapter.getItem(0);
        if (kLineModel == null) {
            return;
        }


        mCurrentTimeLimitType = type;

        float xSpace;
        float baseValue = kLineModel.getClosePrice();
        float yAxisWidth = mKChartLineView.measureYAxisWidth(mTextYvaluePaint, baseValue);

        xSpace = mKChartLineView.getXSpace();


        resetLimitWidth((int) (xSpace * getKchatXSpaecValueByType()), (int) yAxisWidth);


    }

    /**
     * Caches the drawn order coordinates on the model so overlay views can be positioned from it.
     */
    @Override
    public void updateOrderX(Object object, float orderSX, float orderEX, float orderY, float orderKY, float kLastX) {

        if (object instanceof KLineModel) {
            KLineModel kLineModel = (KLineModel) object;

            kLineModel.orderSX = orderSX;
            kLineModel.orderEX = orderEX;
            kLineModel.orderY = orderY;
            kLineModel.orderKY = orderKY;
            kLineModel.kLastX = kLastX;

        }

    }

    /**
     * Recomputes point width for a new zoom. Scale divides the visible span, so scale 2 with type
     * 1 shows 30 minutes instead of 60.
     */
    public void updateValueByScaleChanged(float mScaleX, float mScaleXBase) {
        if (mAdapter != null) {
            if (mAdapter.getCount() > 0) {

                if (dpOnePx == 0) {
                    dpOnePx = Utils.dpToPx(getContext(), 1);
                }
                // The 85dp default applies only if startLoadChart has not already set 110dp.
                // Whichever runs first wins.
                if (orderResultWidth == 0) {
                    orderResultWidth = Utils.dpToPx(getContext(), 85);
                }

                int width = mKChartLineView.getWidth();
                if (width == 0) {
                    width = getResources().getDisplayMetrics().widthPixels;
                }


                KLineModel kLineModel = (KLineModel) mAdapter.getItem(0);
                if (kLineModel == null) {
                    return;
                }

                float xSpace;
                float baseValue = kLineModel.getClosePrice();
                float yAxisWidth = mKChartLineView.measureYAxisWidth(mTextYvaluePaint, baseValue);


                float actualScreenT = screenT / mScaleX;

                switch (currentType) {
                    case 1:
                        actualScreenT *= 1;
                        break;
                    case 3:

                        actualScreenT *= 3;
                        break;
                    case 5:
                        actualScreenT *= 5;
                        break;
                    case 15:
                        actualScreenT *= 15;
                        break;
                    case 30:
                        actualScreenT *= 30;
                        break;
                }


                mKChartLineView.setLineType(currentType, currentChatType, mCurrentTimeLimitType);
                mKChartLineView.updateZoom((width - yAxisWidth) / actualScreenT, yAxisWidth, mScaleXBase);

                xSpace = mKChartLineView.getXSpace();
                resetLimitWidth((int) (xSpace * getKchatXSpaecValueByType()), (int) (yAxisWidth));


                if (currentChatType != 1) {
                    mKChartLineView.setNewCandleMoveLength(candleTime * mKChartLineView.getPointWidth());
                }

                // Zooming out below the base scale shrinks the overscroll area in proportion. For
                // example, a default of 200 at scale 0.5 of base 1 gives 100.
                if (mScaleX < mScaleXBase) {
                    float realOverLimitWidth = (mScaleX * defaultOverScrollLimit) / mScaleXBase;
                    if (defaultOverScrollLimit != 0) {
                        overScrollLimit = realOverLimitWidth;
                        mKChartLineView.setOverScrollLimitX(-realOverLimitWidth);
                    }
                }
                if (mScaleXBase > 0) {
                    mCandleTimeXMargin = mKChartLineView.getPointWidth() * (candleTime / 2f);
                    if (mCandleTimeXMargin < 20) {
                        mCandleTimeXMargin = 20;
                    }
                }
                // Overscroll never grows past the value computed at load time.
                if (overScrollLimit > defaultOverScrollLimit) {
                    overScrollLimit = defaultOverScrollLimit;
                }
            }
        }
    }

    /**
     * Does nothing while the chart is near its end. orderList and the three center view lists are
     * read as parallel by index. Only entries whose tag result is 0 are shown and moved to their
     * close price's clamped y.
     */
    public void updateYValueAbout() {
        if (!mKChartLineView.isNearEnd()) {
            for (int i = 0; i < orderList.size(); i++) {
                if (targetCenterLineViewList != null && targetCenterLineViewList.size() > i) {
                    if (targetCenterSplitLineViewList != null && targetCenterSplitLineViewList.size() > i) {
                        View centerOrderTypeView = targetCenterOrderTypeViewList.get(i);
                        if (centerOrderTypeView != null) {
                            View centerLineView = targetCenterLineViewList.get(i);
                            if (centerLineView != null) {
                                View splitLineView = targetCenterSplitLineViewList.get(i);
                                if (splitLineView != null) {
                                    DealResultBean resultBean = (DealResultBean) centerLineView.getTag();
                                    if (resultBean.getResult() == 0) {
                                        if (centerLineView.getVisibility() != View.VISIBLE) {
                                            centerLineView.setVisibility(VISIBLE);
                                        }
                                        if (splitLineView.getVisibility() != View.VISIBLE) {
                                            splitLineView.setVisibility(VISIBLE);
                                        }
                                        if (centerOrderTypeView.getVisibility() != View.VISIBLE) {
                                            centerOrderTypeView.setVisibility(VISIBLE);
                                        }
                                        KLineModel kLineModel = orderList.get(i);
                                        float inValue = kLineModel.getClosePrice();
                                        float orderY = mKChartLineView.clampY(inValue);

                                        modifyY(orderY, splitLineView, centerLineView, centerOrderTypeView);

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private void checkLimitX(){
    }

    private int getCurrentType(int collectTime) {
        return collectTime;
    }





    public interface ChartListener {

        void chartDown();

        void resetLastSendHisTime();

        void loadMoreData(long lastTimeStamp);

        void downLineIsShow();
    }

    /**
     * K线间隔
     */
    public int getCandleTimeByLineType(int lineType, int orderType) {
        int ct = 1;


        if (orderType == 1) {
            if (lineType == 1 || lineType == 3 || lineType == 5) {
                ct = 1;
            } else if (lineType == 15) {
                ct = 15;
            } else if (lineType == 30) {
                ct = 30;
            }

        } else {
            if (lineType == 1 || lineType == 3 || lineType == 5) {
                ct = 5;
            } else if (lineType == 15) {
                ct = 15;
            } else if (lineType == 30) {
                ct = 30;
            } else {
                ct = 5;
            }
        }

        return ct;
    }


}
