package com.nordelia.app.fragment.B.chart;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.OrderLineView;
import com.view.lib.chart.KChartLineView;
import com.view.lib.chart.base.ISelectItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class KChartFrameLayout extends BaseFrameLayout
        implements KChartLastLineView.AnimalListener, KChartLastCandleView.AnimalListener, ISelectItem {


    private KChartLineView mKChartLineView;
    private LinearLayout layout_value;

    private int currentType = 1;
    private int currentChatType = 1;
    private int divisionTimeTag = -1;
    private int candleTime = 1;
    private int kChartLineViewTop = 0;
    private boolean isAddBuriedInfo;
    private List<KLineModel> realNewData = new ArrayList<>();

    private List<View> flashOrderEndCircleViewList;
    private List<View> flashOrderFirstCircleViewList;
    private List<View> flashOrderKCircleViewList;
    private List<View> flashOrderLineViewList;
    private List<View> flashOrderResultViewList;

    private int currentPriceWidth;
    /**
     * 图表y轴的宽度
     */
    private int yAxisViewWidth;
    /**
     * 数值布局高度的一半
     */
    float layoutHalfValueH;
    /**
     * k线底部Y的有效值
     */
    float bottomLimitValue;
    /**
     * k线顶部Y的有效值
     */
    float topLimitValue;

    /**
     * 金额的除数
     */
    private BigDecimal bigDecimalDivider;
    private String unitValue = "";

    /**
     * Fills an order's call/put amount label. buySell 1 shows the call label and disables the
     * indicator views; any other value shows the put label. A null entity leaves the views
     * untouched.
     */
    private void initValues(CurrentPositionListReturnEntity returnEntity, View valueChildView, View layoutCallPut) {
        String minUnit = "";
        if (getContext() != null) {
            minUnit = getResources().getString(R.string.tv_indian_unit);
        }

        if (returnEntity != null) {
            ImageView ivCircle = valueChildView.findViewById(R.id.tv_first_circle);
            TextView tvLine = valueChildView.findViewById(R.id.tv_line);
            TextView tvSecond = valueChildView.findViewById(R.id.tv_second_circle);
            TextView tvValueCall = layoutCallPut.findViewById(R.id.tvContent_call);
            TextView tvValuePut = layoutCallPut.findViewById(R.id.tvContent_put);
            int buySell = returnEntity.getBuySell();
            String amountValue;
            BigDecimal bigDecimal = new BigDecimal(returnEntity.getAmount());
            // Scales the raw amount down by bigDecimalDivider and keeps two decimals, rounding
            // half down. If the divider is 100, an amount of 12345 becomes 123.45. A null divider
            // throws NullPointerException and a zero divider throws ArithmeticException, so the
            // divider must be set before this runs.
            String temp = bigDecimal.divide(bigDecimalDivider, 2, BigDecimal.ROUND_HALF_DOWN).toString();
            amountValue = NumberUtils.formatOptionalDecimals(temp);
            String finalMinUnit = minUnit;

            // The put label is removed with GONE, while the call label on the other branch stays
            // INVISIBLE and keeps its space.
            if (buySell == 1) {
                tvValuePut.setVisibility(View.GONE);
                tvValueCall.setVisibility(View.VISIBLE);
                tvValueCall.setText(String.format("%s%s", finalMinUnit, amountValue) + " ");
                ivCircle.setEnabled(false);
                tvLine.setEnabled(false);
                tvSecond.setEnabled(false);

            } else {
                tvValueCall.setVisibility(View.INVISIBLE);
                tvValuePut.setVisibility(View.VISIBLE);
                tvValuePut.setText(String.format("%s%s", finalMinUnit, amountValue) + " ");

                ivCircle.setEnabled(true);
                tvLine.setEnabled(true);
                tvSecond.setEnabled(true);
            }
            showLineViewLogic(valueChildView, layoutCallPut, returnEntity);
        }
    }

    /**
     * Shows the profit or loss and the outcome of a settled order. It does nothing if either
     * argument is null.
     */
    private void initResultInfo(DealResultBean dealResultBean, View layoutResult,View.OnClickListener listener) {
        if (layoutResult == null) {
            return;
        }

        if (dealResultBean == null) {
            return;
        }

        View resultBgView = layoutResult.findViewById(R.id.layout_result_bg);
        View contentView = layoutResult.findViewById(R.id.layout_content);
        TextView titleTextView = layoutResult.findViewById(R.id.tv_result_title);
        TextView resultTextView = layoutResult.findViewById(R.id.tv_result_amount);
        TextView resultStatusView = layoutResult.findViewById(R.id.tv_result_status);

        contentView.setVisibility(View.VISIBLE);
        resultBgView.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);
        resultTextView.setVisibility(View.VISIBLE);
        resultStatusView.setVisibility(View.GONE);
        // The currency unit is fetched once and reused by later calls.
        if (TextUtils.isEmpty(unitValue)) {
            unitValue = CountryFormatUtils.getInstance().getCurrencyUnit();
        }

        double entrustAmount = dealResultBean.getAmount();
        // new BigDecimal(double) keeps the exact binary value of the double, and only then is it
        // rounded half down to cents.
        BigDecimal b1 = new BigDecimal(entrustAmount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        String earning = dealResultBean.getEarning();
        BigDecimal b2 = new BigDecimal(earning).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        // Both operands already have scale 2, so setScale(2) without a rounding mode never needs
        // to round. If either scale is changed, this call can throw ArithmeticException.
        BigDecimal earningProfitLoss = b2.subtract(b1).setScale(2);
        String profitLoss = earningProfitLoss.abs().toString();
        // The sign is added separately because abs() drops it, so a zero result shows "+".
        if (earningProfitLoss.compareTo(BigDecimal.ZERO) < 0) {
            resultTextView.setText(String.format("-%s%s", unitValue, NumberUtils.formatOptionalDecimals(profitLoss)));
        } else {
            resultTextView.setText(String.format("+%s%s", unitValue, NumberUtils.formatOptionalDecimals(profitLoss)));

        }
        if (dealResultBean.getResult() == 1) {
            resultBgView.setBackgroundResource(R.mipmap.icon_chart_result_success);
            resultStatusView.setText(getResources().getString(R.string.tv_correct));
        }
        // Result -1 with zero earnings shows failure, using the light icon under theme 2. Non-zero
        // earnings show the success background with the lever text. Results other than 1 and -1
        // leave the background and text unchanged.
        if (dealResultBean.getResult() == -1) {
            if (b2.compareTo(BigDecimal.ZERO) == 0) {
                resultBgView.setBackgroundResource(ThemeManager.getCurrentTheme() == 2
                        ? R.mipmap.icon_chart_result_failure_light : R.mipmap.icon_chart_result_failure);
                resultStatusView.setText(getResources().getString(R.string.tv_incorrect));
            } else {
                resultBgView.setBackgroundResource(R.mipmap.icon_chart_result_success);
                resultStatusView.setText(getResources().getString(R.string.tv_lever));
            }
        }
        resultBgView.setOnClickListener(listener);
        showResultAlphLogic();
    }

    /**
     * 仓位显示点位控制
     */
    int downLineTop = 0,layoutHeight = 0,tvWidth = 0;
    /**
     * 最后交易点的控制
     */
    int tvEndPointWidth = 0,tvEndMarginRight = 0,tvLeftPointWidth = 0,tvLeftMarginLeft = 0;
    /**
     * 刷新
     */
    int flashOrderResultHeight = 0,flashOrderResultWidth = 0,flashOrderLayoutWidth = 0,flashOrderLayoutHeight = 0;
    int tvFlashEndPointWidth = 0,tvFlushLeftPointWidth = 0,tvFlashKPointWidth = 0;

    /**
     * All sizes start at 0, so this must run before any positioning code uses them.
     */
    private void initOrderNormalValue() {
        tvLeftMarginLeft = Utils.dpToPx(getContext(), 0);
        tvLeftPointWidth = Utils.dpToPx(getContext(), 8);
        tvEndPointWidth = Utils.dpToPx(getContext(), 6);
        tvEndMarginRight = Utils.dpToPx(getContext(), 20);

        downLineTop = Utils.dpToPx(getContext(), 19.2f);
        layoutHeight = Utils.dpToPx(getContext(), 140);
        /*
         * 刷新需要数据
         */
        tvFlushLeftPointWidth = Utils.dpToPx(getContext(), 10);
        tvFlashEndPointWidth = Utils.dpToPx(getContext(), 7);
        tvFlashKPointWidth = Utils.dpToPx(getContext(), 4);

        flashOrderLayoutHeight = Utils.dpToPx(getContext(), 60);
        flashOrderLayoutWidth = Utils.dpToPx(getContext(), 140);
        flashOrderResultWidth = Utils.dpToPx(getContext(), 110);
        flashOrderResultHeight = Utils.dpToPx(getContext(), 140);
    }

    private int orderResultWidth;
    /**
     * 当前正在显示的开单线
     */
    private List<View> targetLineViewList;
    private List<View> targetResultLineViewList;
    private List<View> targetCenterLineViewList;
    private List<View> targetCenterSplitLineViewList;
    private List<View> targetCenterOrderTypeViewList;

    private float tvPointWidth;

    private KChartAdapter mAdapter;

    /**
     * 画交易线的需要
     */
    private Paint mOrderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mOrderProgressBuyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mOrderProgressPutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mOrderKLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Replaces the field-initialised paints. Buy and put colours are the same in both themes, and
     * the dash pattern is 2 px on, 4 px off.
     */
    private void initOrderLinePaint() {
        mOrderPaint = new Paint();
        mOrderPaint.setStrokeWidth(Utils.dpToPx(getContext(), 1));
        mOrderPaint.setAntiAlias(true);
        mOrderProgressBuyPaint = new Paint();
        mOrderProgressBuyPaint.setStrokeWidth(Utils.dpToPx(getContext(), 1));
        mOrderProgressBuyPaint.setAntiAlias(true);
        mOrderProgressPutPaint = new Paint();
        mOrderProgressPutPaint.setStrokeWidth(Utils.dpToPx(getContext(), 1.2f));
        mOrderProgressPutPaint.setAntiAlias(true);

        mOrderKLinePaint = new Paint();
        mOrderKLinePaint.setStrokeWidth(Utils.dpToPx(getContext(), 0.5f));
        mOrderKLinePaint.setAntiAlias(true);
        mOrderKLinePaint.setPathEffect(new DashPathEffect(new float[]{2, 4}, 0));

        if (ThemeManager.getCurrentTheme() == 1) {
            mOrderPaint.setColor(Color.parseColor("#6A80A3"));
            mOrderProgressBuyPaint.setColor(Color.parseColor("#00BE96"));
            mOrderProgressPutPaint.setColor(Color.parseColor("#E35728"));
            mOrderKLinePaint.setColor(Color.parseColor("#FFFFFF"));
        } else {
            mOrderPaint.setColor(Color.parseColor("#99ADCB"));
            mOrderProgressBuyPaint.setColor(Color.parseColor("#00BE96"));
            mOrderProgressPutPaint.setColor(Color.parseColor("#E35728"));
            mOrderKLinePaint.setColor(Color.parseColor("#99ADCB"));
        }
    }

    int mScreenWidth;

    /**
     * 把新数据加入适配器，只保留比当前最后一根更新的数据
     */
    private void insideAdapterData(List<KLineModel> list) {
        List<KLineModel> removeList = new ArrayList<>();
        KLineModel lastItem = (KLineModel) mAdapter.getItem(mAdapter.getCount() - 1);
        if (lastItem != null) {
            // On line charts, leading models are inserted by id into existing data until the first
            // one whose divideTag equals divisionTimeTag. That one is dropped and not inserted.
            // Everything consumed is removed from the caller's list.
            if (currentChatType == 1) {
                for (int i = 0; i < list.size(); i++) {
                    KLineModel model = list.get(i);
                    if (model.divideTag == divisionTimeTag) {
                        removeList.add(model);
                        break;
                    }
                    mAdapter.insideIndexData(model.id, model);
                    removeList.add(model);
                }
                list.removeAll(removeList);
            }
            realNewData.clear();
            // Only batches of 1 to 19 items are filtered against the last item. Empty batches, and
            // batches of 20 or more, are appended whole.
            if (list.size() > 0 && list.size() < 20 && mAdapter.getCount() > 0) {
                for (KLineModel model : list) {
                    if (currentChatType == 1) {
                        // The comparison is strict, so a model with the same time as the last item
                        // is dropped. Line charts compare fromTime and other charts compare
                        // toTime.
                        if (model.getFromTime() > lastItem.getFromTime()) {
                            realNewData.add(model);
                            continue;
                        }
                        new StringBuilder().append("remove--line:").append(model.getFromTime()).append(";;lastFrom:")
                                .append(lastItem.getFromTime());
                        continue;
                    }
                    if (model.getToTime() > lastItem.getToTime()) {
                        realNewData.add(model);
                    }
                }
            } else {
                realNewData.addAll(list);
            }
        }
        mAdapter.addHeaderData(realNewData);
        int count = mAdapter.getCount();
        // If every adapter row came from this batch, no timer or front/last value is set and only
        // the buried event is sent.
        if (count > 0 && count != realNewData.size()) {
            KLineModel newLastItem = (KLineModel) mAdapter.getItem(count - 1);
            if (currentChatType != 1 && !newLastItem.isStartTimer) {
                // Seconds left in the candle are candleTime minus elapsed whole seconds. The extra
                // 600 ms pushes the elapsed time up once the remainder reaches 400 ms. With
                // candleTime 60 and endTime - from = 15400, the result is 60 - 16 = 44.
                // isStartTimer makes this fire once per candle.
                sendCandleDexTime(candleTime - (newLastItem.endTime - newLastItem.from + 600L) / 1000L, true);
                newLastItem.isStartTimer = true;
            }
            setFrontAndLastValue(newLastItem.getCp());
        } else if (count > 0) {
            BaseBuried.getInstance()
                    .uploadBuried("No screen data", "main", BaseBuried.buiriedResponse, "count:" + count);
        }
    }

    /**
     * 刷新时的开单线、k点、结束点与结果视图的位置
     */
    private void modifyFlushLineViewXY(KLineModel insideData, CurrentPositionListReturnEntity orderEntity) {
        List<Integer> viewPosition = getViewPosition(orderEntity, flashOrderFirstCircleViewList);
        if (viewPosition.size() <= 0) {
            return;
        }
        for (int i = 0; i < viewPosition.size(); i++) {
            int position = viewPosition.get(i);
            // A position past the list ends the whole method, not just this iteration, so later
            // positions are not updated.
            if (flashOrderFirstCircleViewList.size() <= position) {
                return;
            }
            // Only open orders (result 0) move the line, first circle and k point. The end circle
            // and result view below are updated for every result.
            if (orderEntity.getResult() == 0) {
                OrderLineView lineView = null;
                View firstCircleView = null;
                View kPointView = null;
                try {
                    lineView = (OrderLineView) flashOrderLineViewList.get(position);
                    firstCircleView = flashOrderFirstCircleViewList.get(position);
                    kPointView = flashOrderKCircleViewList.get(position);
                } catch (Exception e) {
                }
                if (lineView == null || firstCircleView == null || kPointView == null) {
                    return;
                }
                if (lineView.getVisibility() != View.VISIBLE) {
                    lineView.setVisibility(View.VISIBLE);
                }
                if (insideData.orderKY <= 0) {
                    kPointView.setVisibility(View.GONE);
                } else {
                    kPointView.setVisibility(View.VISIBLE);
                }
                // The top margin is read lazily and cached. A margin of exactly 0 is read again on
                // every call. This cast requires mKChartLineView to sit in a ConstraintLayout.
                if (kChartLineViewTop == 0) {
                    kChartLineViewTop = ((ConstraintLayout.LayoutParams) mKChartLineView.getLayoutParams()).topMargin;
                }
                lineView.initValidateLineView(kChartLineViewTop);
                float firstCircleY = insideData.orderY - flashOrderLayoutHeight / 2f + kChartLineViewTop;
                if (firstCircleView.getVisibility() != View.VISIBLE) {
                    firstCircleView.setVisibility(View.VISIBLE);
                    View amountView;
                    // The amount label goes below the circle when the k point lies above it. The
                    // label is chosen and animated only when the circle first becomes visible.
                    if (insideData.orderKY > 0 && insideData.orderKY < firstCircleY) {
                        amountView = firstCircleView.findViewById(R.id.tv_buy_amount_bottom);
                        amountView.setVisibility(View.VISIBLE);
                    } else {
                        amountView = firstCircleView.findViewById(R.id.tv_buy_amount);
                        amountView.setVisibility(View.VISIBLE);
                    }
                    addLinePointAnimal(amountView, 500L);
                }
                firstCircleView.setX(insideData.orderSX - flashOrderLayoutWidth / 2f);
                firstCircleView.setY(firstCircleY);
                // orderKY of 0 already hid the k point above, so in practice this only places it
                // when orderKY is positive.
                if (insideData.orderKY >= 0 && kPointView.getVisibility() == View.VISIBLE) {
                    kPointView.setX(insideData.orderSX - tvFlashKPointWidth / 2f);
                    kPointView.setY(insideData.orderKY - tvFlashKPointWidth / 2f);
                }
            }
            try {
                View lastValueView = flashOrderEndCircleViewList.get(position);
                if (lastValueView.getVisibility() != View.VISIBLE) {
                    lastValueView.setVisibility(View.VISIBLE);
                }
                lastValueView.setX(insideData.orderEX - tvFlashEndPointWidth / 2f);
                lastValueView.setY(insideData.orderY - tvFlashEndPointWidth / 2f);
            } catch (Exception e) {
            }
            try {
                View resultView = flashOrderResultViewList.get(position);
                // This is an identity comparison: the result view is shown only when it is tagged
                // with this very entity object.
                if (resultView.getTag() != null && resultView.getTag() == orderEntity) {
                    resultView.setVisibility(View.VISIBLE);
                    resultView.setX(insideData.orderEX - flashOrderResultWidth);
                    resultView.setY(insideData.orderY - flashOrderResultHeight / 2f + kChartLineViewTop);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 横线
     */
    private void modifyLineViewXY(CurrentPositionListReturnEntity orderEntity, float lineX, float y_value, KLineModel insideData) {
        List<Integer> viewPosition = getViewPosition(orderEntity, targetLineViewList);
        if (viewPosition.size() <= 0) {
            return;
        }
        // Zero means "not computed yet". The limits are cached once and keep the order's y at
        // least half a value label away from the chart's top and bottom edges.
        if (layoutHalfValueH == 0) {
            layoutHalfValueH = layout_value.getHeight() / 2f;
        }
        if (topLimitValue == 0) {
            topLimitValue = mKChartLineView.getTop() + layoutHalfValueH;
        }
        if (bottomLimitValue == 0) {
            bottomLimitValue = mKChartLineView.getBottom() - layoutHalfValueH;
        }
        for (int i = 0; i < viewPosition.size(); i++) {
            int position = viewPosition.get(i);
            if (targetLineViewList.size() <= position) {
                return;
            }
            View orderLineView = null;// k点
            View orderTypeView = null;
            OrderLineView pricePointView = null;
            View targetLineView = null;// 线
            try {
                targetLineView = targetLineViewList.get(position);
                orderTypeView = targetCenterOrderTypeViewList.get(position);
                pricePointView = (OrderLineView) flashOrderLineViewList.get(position);
                orderLineView = flashOrderKCircleViewList.get(position);

            } catch (IndexOutOfBoundsException e) {
                orderLineView = null;
                orderTypeView = null;
                targetLineView = null;
            }

            View targetResultView = null;
            try {
                targetResultView = targetResultLineViewList.get(position);
            } catch (IndexOutOfBoundsException e) {
            }

            if (targetLineView == null || orderTypeView == null) {
                continue;
            }

            if (kChartLineViewTop == 0) {
                kChartLineViewTop = ((ConstraintLayout.LayoutParams) mKChartLineView.getLayoutParams()).topMargin;
            }

            if (orderEntity.getResult() == 0) {
                if (y_value < topLimitValue || y_value > bottomLimitValue) {
                    pricePointView.setVisibility(View.GONE);
                } else {
                    pricePointView.setVisibility(View.VISIBLE);
                }
                pricePointView.initValidateLineView(kChartLineViewTop);
            }


            if (orderEntity.getResult() == 0) {
                if (insideData.orderKY <= 0) {
                    orderLineView.setVisibility(View.GONE);
                } else {
                    if (insideData.orderKY < topLimitValue || insideData.orderKY > bottomLimitValue) {
                        orderLineView.setVisibility(View.GONE);
                    } else {
                        orderLineView.setVisibility(View.VISIBLE);
                        orderLineView.setX(insideData.orderSX - tvFlashKPointWidth / 2f);
                        orderLineView.setY(insideData.orderKY - tvFlashKPointWidth / 2f);
                    }
                }

            } else {
                orderLineView.setVisibility(View.GONE);
            }

            try {
                View lastValueView = flashOrderEndCircleViewList.get(position);
                if (lastValueView.getVisibility() != View.VISIBLE) {
                    lastValueView.setVisibility(View.VISIBLE);
                }
                lastValueView.setX(insideData.orderEX - tvFlashEndPointWidth / 2f);
                lastValueView.setY(insideData.orderY - tvFlashEndPointWidth / 2f);
            } catch (Exception e) {
            }

            // This sends a one-off buried event the first time a line starts within 200 px of the
            // left edge.
            if (lineX < 200&&!isAddBuriedInfo) {
                float dx = getResources().getDisplayMetrics().density;
                BaseBuried.getInstance().uploadBuried("downLine", "main",
                        BaseBuried.buiriedLoadComplete, "x:" + lineX + "dy:" + dx);
                isAddBuriedInfo = true;
            }
            //横线
            int tvLineWidth = (int) (insideData.orderT / 1000L * mKChartLineView.getPointWidth()+tvWidth);
            FrameLayout.LayoutParams lineParams = (FrameLayout.LayoutParams) targetLineView.getLayoutParams();
            if (lineParams.width != tvLineWidth) {
                lineParams.width = tvLineWidth;
                targetLineView.setLayoutParams(lineParams);
            }

            showLineViewLogic(targetLineView, orderTypeView, orderEntity);

            if (y_value < topLimitValue || y_value > bottomLimitValue) {
                targetLineView.setVisibility(View.GONE);
                orderTypeView.setVisibility(View.GONE);
            } else {
                if (targetLineView.getVisibility() != View.VISIBLE) {
                    targetLineView.setVisibility(View.VISIBLE);
                }

                if (orderTypeView.getVisibility() != View.VISIBLE) {
                    orderTypeView.setVisibility(View.VISIBLE);
                }

            }
            modifyXY(lineX, insideData.orderEX, y_value, targetLineView, targetResultView, orderTypeView, orderEntity.getTimeUnit());

            if (position >= targetCenterLineViewList.size() || position >= targetCenterSplitLineViewList.size()) {
                continue;
            }
            View centerLine = targetCenterLineViewList.get(position);
            View centerSplit = targetCenterSplitLineViewList.get(position);
            if (centerLine == null || centerSplit == null) {
                continue;
            }

            CurrentPositionListReturnEntity verticalOrderEntity = (CurrentPositionListReturnEntity) centerLine.getTag();
            // The center line's tag must be a CurrentPositionListReturnEntity. Closed orders keep
            // their center line untouched.
            if (verticalOrderEntity.getResult() != 0) {
                continue;
            }

            if (centerLine.getVisibility() != View.VISIBLE) {
                centerLine.setVisibility(View.VISIBLE);
            }

            if (centerSplit.getVisibility() != View.VISIBLE) {
                centerSplit.setVisibility(View.VISIBLE);
            }

            TextView centerLineText = centerLine.findViewById(R.id.tv_line_right_text);
            int realYAxisWidth = centerLineText.getWidth();
            // The price label is the y-axis width plus 12 dp, but never narrower than the current
            // price label.
            int targetViewWidth = yAxisViewWidth + Utils.dpToPx(context, 12);
            if (targetViewWidth < currentPriceWidth) {
                targetViewWidth = currentPriceWidth;
            }

            if (realYAxisWidth != targetViewWidth) {
                RelativeLayout.LayoutParams centerTextParams = (RelativeLayout.LayoutParams) centerLineText.getLayoutParams();
                new StringBuilder().append("changeWidth----labelWidth:").append(targetViewWidth).append("---currentPriceWidth:").append(currentPriceWidth).append("----+layoutParams:").append(centerTextParams.width);
                centerTextParams.width = targetViewWidth;
                centerLineText.setLayoutParams(centerTextParams);
            }

            // The center line and split are clamped to the valid band. Only when y is inside the
            // band does the split follow the end of the horizontal line.
            if (y_value < topLimitValue) {

                if (targetLineView.getVisibility() == View.VISIBLE) {
                    targetLineView.setVisibility(View.INVISIBLE);
                }
                modifyY(topLimitValue, centerSplit, centerLine);

                modifyX(lineX, centerSplit);
            } else if (y_value > bottomLimitValue) {
                modifyY(bottomLimitValue, centerSplit, centerLine);

                modifyX(lineX, centerSplit);
            } else {
                modifyY(y_value, centerSplit, centerLine);

                // The 5 px overlap is kept from going negative while the line is still unmeasured
                // at width 0.
                int minusPxValue = targetLineView.getWidth() - 5;
                if (minusPxValue < 0) {
                    minusPxValue = 0;
                }
                modifyX(lineX + minusPxValue, centerSplit);
            }
        }
        viewPosition.clear();
    }

    /**
     * Negative x is clamped to 0 so views never start off the left edge.
     */
    private void modifyX(float x, View view) {
        view.setX(x < 0 ? 0 : x);
    }

    private void modifyXY(float lineX, float centerX, float y_value, View orderLineView,
                          View targetResultView, View orderTypeView, int timeUnit) {
        if (targetResultView != null) {
            // The result view is hidden once the line starts inside the y-axis area at the right
            // of the screen.
            if (lineX > mScreenWidth - (float) yAxisViewWidth) {
                targetResultView.setVisibility(View.INVISIBLE);
            } else {
                targetResultView.setVisibility(View.VISIBLE);
            }
        }
        // Shifting by the left margin and half the left point (4 dp) centres the point on lineX.
        float value = lineX - tvLeftMarginLeft - tvLeftPointWidth / 2f - 0;
        // This centres the 140 dp order layout on y_value, then offsets it by the chart's top
        // margin.
        float centerY = y_value - layoutHeight / 2f;
        if (kChartLineViewTop == 0) {
            kChartLineViewTop = ((ConstraintLayout.LayoutParams) mKChartLineView.getLayoutParams()).topMargin;
        }
        orderLineView.setX(value);
        orderLineView.setY(centerY + kChartLineViewTop);

        // The type label sits 16 dp above the layout and is centred horizontally on the point.
        orderTypeView.setY(centerY + kChartLineViewTop - Utils.dpToPx(context, 16));
        orderTypeView.setX(value - orderTypeView.getWidth() / 2 - tvPointWidth / 2f);

        // The type view's tag must be the order entity. Closed orders hide the label.
        CurrentPositionListReturnEntity orderEntity = (CurrentPositionListReturnEntity) orderTypeView.getTag();
        if (orderEntity.getResult() != 0) {
            orderTypeView.setVisibility(View.GONE);
        } else {
            if (orderTypeView.getVisibility() != View.VISIBLE) {
                orderTypeView.setVisibility(View.VISIBLE);
            }
        }

        if (targetResultView != null) {
            int w = targetResultView.getWidth();
            // Before the first layout pass the width is 0, so the stored orderResultWidth is used
            // instead.
            if (w <= 0) {
                w = orderResultWidth;
            }
            // The result view's right edge sits 2 dp left of the order's end x.
            targetResultView.setX(centerX - w - Utils.dpToPx(context, 2));
            targetResultView.setY(centerY + kChartLineViewTop);
        }
    }


}
