package com.nordelia.app.fragment.B.chart;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.OrderLineView;
import com.view.lib.chart.KChartLineView;
import com.view.lib.chart.base.ISelectItem;
import com.view.lib.chart.entity.IKLine;
import java.util.ArrayList;
import java.util.List;

public class KChartFrameLayout extends BaseFrameLayout implements KChartLastLineView.AnimalListener, KChartLastCandleView.AnimalListener, ISelectItem {

    private KChartLineView mKChartLineView;
    private FrameLayout layout_lines, layout_lines_result, layout_lines_label, layout_lines_split;
    private KChartAdapter mAdapter;
    private int currentChatType = 1;
    private int divisionTimeTag = -1;
    private List<KLineModel> targetMainLineList;
    private List<IKLine> orderMainKLineDownList;//有用的K区数据
    private List<View> targetLineViewList, targetResultLineViewList;
    private List<KLineModel> targetThreadLineList;
    private List<IKLine> orderThreadKLineDownList;//有用的K区数据
    private List<View> targetCenterOrderTypeViewList, flashOrderLineViewList, targetCenterLineViewList, targetCenterSplitLineViewList, flashOrderKCircleViewList, flashOrderEndCircleViewList;

    /**
     * Prices where the next animation path starts. They are carried over between calls to
     * changeCandleAnimaModelData.
     */
    private float lastCandlePathPrice, lastHACandlePathPrice;

    int tvLeftMarginLeft = 0, tvLeftPointWidth = 0, tvEndPointWidth = 0, tvEndMarginRight = 0, tvFlashKPointWidth = 0, tvFlashEndPointWidth = 0, downLineTop = 0, layoutHeight = 0, tvWidth = 0;
    /**
     * Used as a divisor in checkTimeInteger, so it must never be 0.
     */
    private int candleTime = 1;
    private int orderResultWidth;
    private long candleDexTime;

    private Paint mOrderPaint = new Paint(Paint.ANTI_ALIAS_FLAG), mOrderProgressBuyPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            mOrderProgressPutPaint = new Paint(Paint.ANTI_ALIAS_FLAG), mOrderKLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean hasNewData = false;
    private final KLineModel candleMainThreadAnimaModel = new KLineModel();
    private final KLineModel candleDataThreadAnimaModel = new KLineModel();
    private final List<IKLine> newCandlePointList = new ArrayList<>();
    private final List<IKLine> newCandleDrawPointList = new ArrayList<>();
    private final List<KLineModel> candleCashNewPointList = new ArrayList<>();
    private final List<IKLine> candleDownList = new ArrayList<>();

    private void addLineView(KLineModel kLineEntity) {
        // Sizes are read lazily the first time any of them is still zero, which happens before the
        // first line is added.
        if (tvLeftMarginLeft == 0 || tvLeftPointWidth == 0 || tvEndPointWidth == 0 || tvEndMarginRight == 0 || downLineTop == 0 || layoutHeight == 0) {
            initOrderNormalValue();
            initOrderLinePaint();
        }
        if (orderResultWidth == 0) {
            orderResultWidth = Utils.dpToPx(getContext(), 85f);
        }
        if (tvWidth == 0) {
            // The line reaches the centre of both end circles, e.g. 20 margin plus half of 12 and
            // half of 16 gives 34.
            tvWidth = tvLeftMarginLeft + tvLeftPointWidth / 2 + tvEndPointWidth / 2;
        }
        CurrentPositionListReturnEntity entity = (CurrentPositionListReturnEntity) kLineEntity.getTargetObj();
        // Without a position entity no views are created, though the sizes above are already set.
        if (entity == null) {
            return;
        }
        OrderLineView orderLineView = new OrderLineView(context);
        orderLineView.setPaint(kLineEntity, mOrderPaint, mOrderProgressBuyPaint, mOrderProgressPutPaint, mOrderKLinePaint);
        // Every view for this order is tagged with the same entity, so all of them can be matched
        // back to it.
        orderLineView.setTag(entity);
        orderLineView.setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layout_lines.addView(orderLineView, params2);
        flashOrderLineViewList.add(orderLineView);

        // One chart point per second of orderT, e.g. orderT 30000 with point width 6 gives 180
        // plus tvWidth.
        int lineWidth = (int) ((kLineEntity.orderT / 1000) * mKChartLineView.getPointWidth() + tvWidth);
        View moveLine = (View) LayoutInflater.from(context).inflate(R.layout.view_chart_move_line, null);

        ImageView tvFirstCircle = (ImageView) moveLine.findViewById(R.id.tv_first_circle);
        TextView tvEndCircle = (TextView) moveLine.findViewById(R.id.tv_second_circle);
        ConstraintLayout.LayoutParams circleP = (ConstraintLayout.LayoutParams) tvFirstCircle.getLayoutParams();
        circleP.leftMargin = tvLeftMarginLeft;
        circleP.width = tvLeftPointWidth;
        tvFirstCircle.setLayoutParams(circleP);
        ConstraintLayout.LayoutParams circleEndP = (ConstraintLayout.LayoutParams) tvEndCircle.getLayoutParams();
        circleEndP.width = tvEndPointWidth;
        tvEndCircle.setLayoutParams(circleEndP);
        moveLine.setLayoutParams(new ConstraintLayout.LayoutParams(lineWidth, layoutHeight));
        moveLine.setVisibility(View.GONE);
        moveLine.setTag(entity);

        View flashKCircle = (View) LayoutInflater.from(context).inflate(R.layout.flash_down_order_line_kchart_circle_layout, null);
        flashKCircle.setTag(entity);
        View kCircleEnd = flashKCircle.findViewById(R.id.tv_order_end_circle);
        ConstraintLayout.LayoutParams kCircleEndP = new ConstraintLayout.LayoutParams(tvFlashKPointWidth, tvFlashKPointWidth);
        layout_lines.addView(flashKCircle, kCircleEndP);
        flashOrderKCircleViewList.add(flashKCircle);
        if (entity.getBuySell() == 1) {
            kCircleEnd.setEnabled(false);
        } else {
            kCircleEnd.setEnabled(true);
        }
        View flashSplitCircle = (View) LayoutInflater.from(context).inflate(R.layout.flash_down_order_end_circle_layout, null);
        flashSplitCircle.setTag(entity);
        View circleEnd = flashSplitCircle.findViewById(R.id.tv_order_end_circle);
        if (entity.getBuySell() == 1) {
            kCircleEnd.setEnabled(false);
            circleEnd.setEnabled(false);
        } else {
            kCircleEnd.setEnabled(true);
            circleEnd.setEnabled(true);
        }
        ConstraintLayout.LayoutParams spiltCircleEndP = new ConstraintLayout.LayoutParams(tvFlashEndPointWidth, tvFlashEndPointWidth);
        layout_lines.addView(flashSplitCircle, spiltCircleEndP);
        flashOrderEndCircleViewList.add(flashSplitCircle);

        View moveLineS = (View) LayoutInflater.from(context).inflate(R.layout.view_chart_move_line_result, null);
        moveLineS.setLayoutParams(new ConstraintLayout.LayoutParams(orderResultWidth, layoutHeight));
        moveLineS.setTag(entity);

        ImageView tvClose = (ImageView) moveLineS.findViewById(R.id.iv_order_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (kLineEntity != null && kLineEntity.targetObj instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity entity = ((CurrentPositionListReturnEntity) kLineEntity.targetObj);
                    long positionID = entity.getPositionId();
                    BaseBuried.getInstance().uploadBuried("down_order_result_close", "main", BaseBuried.buiriedClick, "trade id:" + positionID);
                    removeTargetLineByPositionId(positionID);
                    callRecordBuriedByUser(KChartFrameLayout.this, "down_order_result", BaseBuried.buiriedClick, "close_tag", "trade no:" + positionID);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        View orderTypeLine = (View) LayoutInflater.from(context).inflate(R.layout.view_chart_order_type, null);
        orderTypeLine.setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, layoutHeight));
        orderTypeLine.setVisibility(View.INVISIBLE);
        orderTypeLine.setTag(entity);

        initValues(entity, moveLine, orderTypeLine);

        View cLine0 = LayoutInflater.from(context).inflate(R.layout.view_chart_center_line, null);
        cLine0.setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, layoutHeight));
        cLine0.setVisibility(View.GONE);
        TextView tvCenterDownLineGap = cLine0.findViewById(R.id.tv_center_gap_line);
        tvCenterDownLineGap.setVisibility(View.INVISIBLE);
        cLine0.setTag(entity);

        View cLine1 = LayoutInflater.from(context).inflate(R.layout.view_down_line_under, null);
        cLine1.setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, layoutHeight));
        cLine1.setVisibility(View.GONE);
        TextView tvUnderLineGap = cLine1.findViewById(R.id.tv_line_right_text);
        tvUnderLineGap.setVisibility(View.INVISIBLE);
        cLine1.setTag(entity);
        initCenterLine(entity, cLine0);
        layout_lines_label.addView(cLine0);
        targetCenterLineViewList.add(cLine0);
        initOrderCenterLine(entity, cLine1);
        layout_lines_split.addView(cLine1);
        targetCenterSplitLineViewList.add(cLine1);

        // These are added after the circles, so they draw above them. Each view joins its list as
        // it joins its container, and the lists must stay in step with the containers.
        layout_lines.addView(moveLine);
        layout_lines.addView(orderTypeLine);
        targetCenterOrderTypeViewList.add(orderTypeLine);
        targetLineViewList.add(moveLine);
        layout_lines_result.addView(moveLineS);
        targetResultLineViewList.add(moveLineS);
        showResultAlphLogic();
    }



    /**
     * Needs a non-empty adapter. Publishes the lists built by addToTargetLineModeList into the
     * main lists in one step.
     */
    private void addPoint(List<KLineModel> list) {
        if (list == null || mAdapter.getCount() <= 0) {
            return;
        }
        targetMainLineList.clear();
        targetMainLineList.addAll(targetThreadLineList);
        orderMainKLineDownList.clear();
        orderMainKLineDownList.addAll(orderThreadKLineDownList);
        mKChartLineView.addOrderLines(orderMainKLineDownList);//只赋值有用的K线数据
        if (!isNormalDataType() && currentChatType == 1) {
            // A single point from the same division as divisionTimeTag is not inserted. The
            // caller's list is cleared and only the selection is refreshed.
            if (list.size() == 1 && (list.get(0)).divideTag == divisionTimeTag) {
                list.clear();
                mKChartLineView.setSelectLines(candleDownList);
                mKChartLineView.notifySelectedItems();
                candleDownList.clear();
                return;
            }
        }
        // Snapshots the pending points for changeCandleAnimaModelData before the adapter data
        // changes.
        newCandleDrawPointList.clear();
        newCandleDrawPointList.addAll(newCandlePointList);
        mKChartLineView.setSelectLines(candleDownList);
        // Cleared after being handed over, so it only carries selections gathered since the
        // previous call.
        candleDownList.clear();
        insideAdapterData(list);
        mKChartLineView.restoreEnables();
    }

    private void addResultPointAnimal(View pointViewS) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(pointViewS, "alpha", 0.1f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    /**
     * 添加一个集合为主子线的时间点
     */
    private void addToTargetLineModeList(KLineModel start, KLineModel end, int add, boolean isSelect) {
        // The end point closes at the start's Open. High and Low widen so they still contain
        // Close.
        end.Close = start.Open;
        if (end.High < end.Close) {
            end.High = end.Close;
        }
        if (end.Low > end.Close) {
            end.Low = end.Close;
        }
        end.isSelect = isSelect;
        end.targetObj = start.targetObj;
        end.cp = start.cp;
        end.id = add;
        end.isFirst = start.isFirst;
        end.inf = start.inf;
        // Goes to both staging lists, which stay in step until addPoint copies them to the main
        // lists.
        targetThreadLineList.add(end);
        orderThreadKLineDownList.add(end);
    }

    /**
     * Package-level access to private state, for the animation listener classes.
     */
    static List getCandleCashNewPointList(KChartFrameLayout layout) {
        return layout.candleCashNewPointList;
    }

    static KLineModel getCandleDataThreadAnimaModel(KChartFrameLayout layout) {
        return layout.candleDataThreadAnimaModel;
    }

    /**
     * Rebuilds the live-candle animation path on every call. The paths are always reset first, and
     * hasNewData tells the chart whether anything changed.
     */
    private void changeCandleAnimaModelData(boolean resetModel) {
        drawLastAnimaPath.reset();
        drawHALastAnimaPath.reset();
        hasNewData = false;
        if (resetModel || candleMainThreadAnimaModel.isReset) {
            hasNewData = true;
            if (candleMainThreadAnimaModel.isReset) {
                if (newCandleDrawPointList != null) {
                    newCandleDrawPointList.clear();
                    candleMainThreadAnimaModel.isReset = false;
                }
            }

            // Needs a non-empty adapter. The model restarts as a flat candle at the last candle's
            // Open.
            KLineModel lastKLine = ((KLineModel) mAdapter.getItem(mAdapter.getCount() - 1));
            resetCandle(candleMainThreadAnimaModel);
            candleMainThreadAnimaModel.from = lastKLine.from;
            candleMainThreadAnimaModel.to = lastKLine.to;
            candleMainThreadAnimaModel.Open = lastKLine.Open;
            candleMainThreadAnimaModel.hOpen = lastKLine.hOpen;
            candleMainThreadAnimaModel.Low = candleMainThreadAnimaModel.High = candleMainThreadAnimaModel.Close = lastKLine.Open;
            candleMainThreadAnimaModel.dexLength = 0;
            lastCandlePathPrice = candleMainThreadAnimaModel.Open;
            lastHACandlePathPrice = candleMainThreadAnimaModel.hOpen;

            // With no pending points to animate, the model takes the full OHLC and HA values at
            // once, so the candle is shown complete.
            if (newCandleDrawPointList == null || newCandleDrawPointList.size() == 0) {
                candleMainThreadAnimaModel.Close = lastKLine.Close;
                candleMainThreadAnimaModel.Low = lastKLine.Low;
                candleMainThreadAnimaModel.High = lastKLine.High;
                candleMainThreadAnimaModel.hHigh = lastKLine.hHigh;
                candleMainThreadAnimaModel.hLow = lastKLine.hLow;
                candleMainThreadAnimaModel.hClose = lastKLine.hClose;
                lastCandlePathPrice = candleMainThreadAnimaModel.Close;
                lastHACandlePathPrice = candleMainThreadAnimaModel.hClose;
            }
        }
        if (newCandleDrawPointList != null && newCandleDrawPointList.size() > 0) {
            hasNewData = true;
            // x starts at 100 and steps 10 per point, giving one segment per price update. The y
            // values are raw prices.
            int x = 100;
            for (int j = 0; j < newCandleDrawPointList.size(); j++) {
                IKLine curPoint = newCandleDrawPointList.get(j);
                if (curPoint == null) {
                    continue;
                }
                if (curPoint.getFromTime() == candleMainThreadAnimaModel.from && curPoint.getToTime() == candleMainThreadAnimaModel.to) {
                    // The first point starts from the last drawn price, so the new path continues
                    // from the previous one. Chart type 4 also draws the HA path and needs both
                    // prices positive.
                    if (j == 0) {
                        if (currentChatType == 4) {
                            if (lastHACandlePathPrice > 0 && lastCandlePathPrice > 0) {
                                drawLastAnimaPath.moveTo(x, lastCandlePathPrice);
                                drawHALastAnimaPath.moveTo(x, lastHACandlePathPrice);
                            }
                        } else {
                            if (lastCandlePathPrice > 0) {
                                drawLastAnimaPath.moveTo(x, lastCandlePathPrice);
                            }
                        }
                    }
                    lastCandlePathPrice = curPoint.getCandleOpenPrice();
                    lastHACandlePathPrice = curPoint.getHAClosePrice();
                    x += 10;
                    if (drawLastAnimaPath.isEmpty()) {
                        if (currentChatType == 4) {
                            drawHALastAnimaPath.moveTo(x, curPoint.getHAClosePrice());
                        }
                        drawLastAnimaPath.moveTo(x, curPoint.getCandleOpenPrice());
                    } else {
                        if (currentChatType == 4) {
                            drawHALastAnimaPath.lineTo(x, curPoint.getHAClosePrice());
                        }
                        drawLastAnimaPath.lineTo(x, curPoint.getCandleOpenPrice());
                    }

                } else {
                    // stop at the first point that belongs to another candle
                    break;
                }
            }
            // Cleared once drawn, so each batch of points is animated only once.
            newCandleDrawPointList.clear();
        }

        mKChartLineView.setCandleAnimationPath(hasNewData, drawLastAnimaPath, drawHALastAnimaPath);
    }

    /**
     * Rounds up to the next leading digit, e.g. "250" gives "300". A leading 9 jumps to the next
     * power of ten: "95" gives "100.0", which is formatted as a float, unlike the integer branch.
     * Needs at least one digit.
     */
    private String changeIntLeftValue(String intValue) {
        if (intValue.startsWith("9")) {
            float nine = 1f;
            for (int i = 0; i < intValue.length(); i++) {
                nine = nine * 10;
            }
            return String.valueOf(nine);
        } else {
            int intValueY = Integer.parseInt(intValue.substring(0, 1)) + 1;
            for (int i = 0; i < intValue.length() - 1; i++) {
                intValueY = intValueY * 10;
            }
            return String.valueOf(intValueY);
        }
    }

    /**
     * Rounds a y-axis value up to a grid step with one significant digit, e.g. "0.0035" becomes
     * "0.0050", "0.0095" becomes "0.0100" and "250" becomes "300". The value must be plain decimal
     * digits with at most one dot, or the integer parsing throws.
     */
    private String changeYValueSpace(String value) {
        String[] valueArray = String.valueOf(value).split("\\.");
        int javaYGridSpan = 0;
        if (valueArray.length == 1) {//纯整
            String intValue = valueArray[0];
            if (intValue.length() <= 1) {
                return String.valueOf(10f);
            }
            return changeIntLeftValue(intValue);
        }else if (valueArray.length == 2){//小数
            String floatValue = valueArray[1];
            int left = floatValue.length();
            int intLeft = Integer.parseInt(valueArray[0]);
            // A single decimal digit or a non-zero integer part ignores the fraction and rounds
            // intLeft + 1, e.g. "3.5" gives "5".
            if (floatValue.length() == 1 || intLeft > 0) {
                return changeIntLeftValue(String.valueOf(intLeft + 1));
            }else if (floatValue.length() > 1) {
                // Parsing drops the leading zeros, so "0035" becomes "35". all is the count of
                // significant decimal digits, and left - all is the index of the first of them.
                String intFloat = String.valueOf(Integer.parseInt(floatValue));
                int all = intFloat.length();
                javaYGridSpan = Integer.parseInt(intFloat.substring(0, 1)) + 1;
                // With at most two significant digits the step snaps to 5 or 10, e.g. 35 gives 4,
                // which snaps to 5, and 95 gives 10.
                if (intFloat.length() <= 2) {
                    if (javaYGridSpan <= 5) {
                        javaYGridSpan = 5;
                    } else {
                        javaYGridSpan = 10;
                    }
                }
                // position and value of the single non-zero decimal digit
                int digitIndex;
                int digit = 1;
                if (javaYGridSpan == 10) {
                    // A step of 10 carries one place left. If no decimal place is left to carry
                    // into, as with "0.95", the value rounds through the integer part instead.
                    if (all + 1 > left) {
                        return changeIntLeftValue(String.valueOf(intLeft + 1));
                    }else {
                        digitIndex = left - (all + 1);
                    }
                } else {
                    digitIndex = left - all;
                    digit = javaYGridSpan;
                }
                // The result keeps the input's integer part and number of decimals, e.g. left 4
                // and digitIndex 2 with digit 5 gives "0.0050".
                StringBuilder space = new StringBuilder();
                space.append(valueArray[0]).append(".");
                for (int i = 0; i < left; i++) {
                    space.append(digitIndex == i ? digit : 0);
                }
                return space.toString();
            }
        }
        return value;
    }

    private void checkDownOrderIsShowResult(KLineModel end, KLineModel line) {
        if (line == null || end == null) {
            return;
        }
        long realEndTime = line.endTime;
        CurrentPositionListReturnEntity orderListKline = (CurrentPositionListReturnEntity) end.getTargetObj();
        if (orderListKline == null) {
            return;
        }
        // tick is in the unit given by getTimeUnitType. Seconds allow a 10 s grace and minutes a
        // 20 s grace, so a 30 s order expires 40 s after its timestamp.
        long orderTime = orderListKline.getOrderTimestamp();
        int tick = orderListKline.getTimeUnit();
        long dTime = 0;
        if ("s".equals(orderListKline.getTimeUnitType())) {
            dTime = tick * 1000 + 10 * 1000;
            // Returns here when tick is 0 or less, so such orders are never removed by this check.
            // The same holds for minutes, since one minute plus grace is 80 s, which is over 75 s.
            if (dTime <= 10 * 1000) {
                return;
            }
        } else {
            // This is int arithmetic, widened only on assignment, so it is exact only for tick
            // below 35791 minutes.
            dTime = tick * 60 * 1000 + 20 * 1000;
            if (dTime <= 75 * 1000) {
                return;
            }
        }
        if (realEndTime - orderTime > dTime) {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                try {
                    // The removal touches views, so it is posted to the UI thread whichever thread
                    // made this check.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String errorLog = "";

                            if (orderListKline != null) {
                                errorLog = "remove line after 20s, order id:" + orderListKline.getPositionId() + ",time:" + orderListKline.getTimeDown() + "result:" + orderListKline.getResult();
                            }
                            BaseBuried.getInstance().uploadBuried("no_dismiss", "kchart", BaseBuried.buiriedResponse, errorLog);
                            removeTargetLine(orderTime, orderListKline.getTimeUnit());
                        }
                    });
                } catch (Exception e) {
                    firebaseCrashlytics(e);
                }
            }
        }
    }

    /**
     * Floors a millisecond time to a multiple of candleTime seconds. Periods under 10 align within
     * the last two decimal digits of the seconds, others within the minute, e.g. 1234567 ms with
     * candleTime 5 gives 1230000. candleTime must never be 0.
     */
    private long checkTimeInteger(long time) {
        time = time / 1000;
        int ttl = candleTime < 10 ? (int) (time % 100) % candleTime : (int) (time % 60) % candleTime;
        return (time - ttl) * 1000;
    }

    static long getCandleDexTime(KChartFrameLayout layout) {
        return layout.candleDexTime;
    }

    /**
     * Shrinks and fades the result view over 300 ms, then removes it.
     */
    private void dismissResultPointAnimal(View pointViewS) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(pointViewS, "scaleX", 1f, 0.1f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(pointViewS, "scaleY", 1f, 0.1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(pointViewS, "alpha", 1f, 0.1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator).with(animator2);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                getLayoutLinesResult(KChartFrameLayout.this).removeView(pointViewS);
                getFlashOrderResultViewList(KChartFrameLayout.this).remove(pointViewS);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                // Also removed on cancel, so a cancelled animation leaves no stray view behind.
                getLayoutLinesResult(KChartFrameLayout.this).removeView(pointViewS);
                getFlashOrderResultViewList(KChartFrameLayout.this).remove(pointViewS);
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
        animatorSet.start();
    }

    static List getCandleDownList(KChartFrameLayout layout) {
        return layout.candleDownList;
    }

    static KLineModel getCandleMainThreadAnimaModel(KChartFrameLayout layout) {
        return layout.candleMainThreadAnimaModel;
    }

    /**
     * Linear interpolation of the close price at mid's time, e.g. closes 100 at t 0 and 110 at t
     * 10000 give 102.5 at t 2500. An equal close returns early without dividing by the time span.
     */
    private void findOrderPriceOnKLine(KLineModel start, KLineModel end, KLineModel mid) {
        long xK = end.getKTime() - start.getKTime();
        float yK = end.getClosePrice() - start.getClosePrice();
        if (yK == 0) {
            mid.lineP = start.getClosePrice();
        } else {
            mid.lineP = start.getClosePrice() + (yK) * ((mid.getKTime() - start.getKTime()) / (xK * 1.0f));
        }
    }

    /**
     * If reporting itself fails, a tracking event is sent instead, so no exception leaves this
     * method.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception ex) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    private Path drawLastAnimaPath = new Path(), drawHALastAnimaPath = new Path();


}
